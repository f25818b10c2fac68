package com.brabeno.videoline.modle;

/**
 * A banner slide; image is its picture's address.
 */
public class SlideModel {
    private String image;

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
