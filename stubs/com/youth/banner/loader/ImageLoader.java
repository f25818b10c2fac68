// Stand-in for banner 1.4 (com.youth.banner, youth5201314, not served by Maven Central in a support-library form): only the members this app calls.
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

/** Tells the banner how to show one image: createImageView makes the view, displayImage fills it. */
public abstract class ImageLoader {

    public abstract void displayImage(Context context, Object path, ImageView imageView);

    public ImageView createImageView(Context context) {
        return new ImageView(context);
    }
}
