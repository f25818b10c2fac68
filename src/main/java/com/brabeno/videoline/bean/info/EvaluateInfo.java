package com.brabeno.videoline.bean.info;

/**
 * One label a user can pick when rating a call.
 */
public class EvaluateInfo {

    private String label_name;

    public String getLabel_name() {
        return label_name;
    }

    public void setLabel_name(String label_name) {
        this.label_name = label_name;
    }
}
