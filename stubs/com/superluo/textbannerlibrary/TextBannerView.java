// Stand-in for TextBannerView (com.superluo.textbannerlibrary, not served by Maven Central): only the members this app calls.
package com.superluo.textbannerlibrary;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/** Shows its texts one at a time, the next one every three seconds, starting over after the last. */
public class TextBannerView extends RelativeLayout {

    private static final long INTERVAL_MS = 3000;

    private final TextView textView;
    private final List<String> datas = new ArrayList<>();
    private int index;

    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            if (datas.size() > 1) {
                index = (index + 1) % datas.size();
                textView.setText(datas.get(index));
                postDelayed(this, INTERVAL_MS);
            }
        }
    };

    public TextBannerView(Context context) {
        this(context, null);
    }

    /**
     * The library's XML attributes are not read, so interval, text style and flip animation stay
     * fixed at 3000 ms, TextView defaults and no animation, unlike the library, which reads them.
     */
    public TextBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textView = new TextView(context);
        textView.setSingleLine(true);
        textView.setGravity(Gravity.CENTER_VERTICAL);
        addView(textView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setDatas(List<String> datas) {
        removeCallbacks(next);
        this.datas.clear();
        this.datas.addAll(datas);
        index = 0;
        textView.setText(this.datas.isEmpty() ? "" : this.datas.get(0));
        postDelayed(next, INTERVAL_MS);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        removeCallbacks(next);
        postDelayed(next, INTERVAL_MS);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(next);
        super.onDetachedFromWindow();
    }
}
