// Stand-in for blankj AndroidUtilCode 1.x (com.blankj:utilcode, support-library era, not served by Maven Central): only the members this app calls.
package com.blankj.utilcode.util;

import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;

public final class SpannableStringUtils {

    private SpannableStringUtils() {
    }

    /**
     * Builds styled text piece by piece. The styles set before an append() apply to the text that
     * append() adds, and are then cleared (the app's callers set styles first, then append).
     */
    public static class Builder {

        private final SpannableStringBuilder builder = new SpannableStringBuilder();
        private int fontSize = -1;
        private boolean fontSizeIsDp;
        private boolean hasForegroundColor;
        private int foregroundColor;
        private boolean bold;

        public Builder setFontSize(int size) {
            return setFontSize(size, false);
        }

        public Builder setFontSize(int size, boolean isDp) {
            this.fontSize = size;
            this.fontSizeIsDp = isDp;
            return this;
        }

        public Builder setForegroundColor(int color) {
            this.hasForegroundColor = true;
            this.foregroundColor = color;
            return this;
        }

        public Builder setBold() {
            this.bold = true;
            return this;
        }

        public Builder append(CharSequence text) {
            int start = builder.length();
            builder.append(text);
            int end = builder.length();
            int flag = Spanned.SPAN_EXCLUSIVE_EXCLUSIVE;
            if (fontSize != -1) {
                builder.setSpan(new AbsoluteSizeSpan(fontSize, fontSizeIsDp), start, end, flag);
            }
            if (hasForegroundColor) {
                builder.setSpan(new ForegroundColorSpan(foregroundColor), start, end, flag);
            }
            if (bold) {
                builder.setSpan(new StyleSpan(Typeface.BOLD), start, end, flag);
            }
            fontSize = -1;
            fontSizeIsDp = false;
            hasForegroundColor = false;
            bold = false;
            return this;
        }

        public SpannableStringBuilder create() {
            return builder;
        }
    }
}
