package com.brabeno.videoline.bean.info;

/**
 * Element of the private photo list. No screen reads its fields yet.
 */
public class PrivatePhotoInfo {
}
