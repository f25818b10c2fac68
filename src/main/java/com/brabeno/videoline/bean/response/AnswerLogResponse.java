/*
 * Response bean that holds the answer history as plain text lines, with no structured fields for
 * each entry.
 */
package com.brabeno.videoline.bean.response;

import java.util.List;

/**
 * Past answers, one line each.
 */
public class AnswerLogResponse {
    private List<String> list;

    public List<String> getList() {
        return list;
    }

    public void setList(List<String> list) {
        this.list = list;
    }
}
