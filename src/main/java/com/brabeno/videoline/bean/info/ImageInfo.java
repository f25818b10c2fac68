/*
 * Holds one banner image address as a plain string with a getter and a setter.
 */
package com.brabeno.videoline.bean.info;

/**
 * One banner image (recommended_api/shuffling).
 */
public class ImageInfo {
    private String image;

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
