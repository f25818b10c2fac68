// Stand-in for XDanmuku (com.orzangleli.xdanmuku, not served by Maven Central): makes the view of one danmaku item
// for DanmuContainerView.
package com.orzangleli.xdanmuku;

import android.view.View;

public abstract class XAdapter<M extends Model> {

    /**
     * convertView is a view of the same type that left the screen, or null.
     */
    public abstract View getView(M model, View convertView);

    /**
     * Height of one lane in px.
     */
    public abstract int getSingleLineHeight();
}
