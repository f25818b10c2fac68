/*
 * Glide bitmap transformation that crops an image to a centered circle and strokes a colored
 * border ring on top. The constructor fixes the border width and paint. transform ignores the
 * requested output size. The cache key carries both border settings, so differently bordered
 * results are cached apart.
 */
package com.brabeno.videoline.utils.glide;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;
import android.support.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;

public class GlideCircleTransform extends BitmapTransformation {

    private float mBorderWidth;
    private Paint mBorderPaint;

    /**
     * The paint strokes only, so the ring is drawn as an outline whose width equals the border
     * width.
     */
    public GlideCircleTransform(int borderWidth, int borderColor){
        mBorderWidth = borderWidth;
        mBorderPaint = new Paint();
        mBorderPaint.setDither(true);
        mBorderPaint.setAntiAlias(true);
        mBorderPaint.setColor(borderColor);
        mBorderPaint.setStyle(Paint.Style.STROKE);
        mBorderPaint.setStrokeWidth(mBorderWidth);
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap source, int outWidth, int outHeight) {
        return circleCrop(pool, source);
    }

    private  Bitmap circleCrop(BitmapPool pool, Bitmap source) {
        if (source == null) {
            return null;
        }
        // Side is the shorter edge minus half the border. For a 200x300 source with border 4, size
        // is 198, x is 1 and y is 51, centering the square.
        int size = (int) (Math.min(source.getWidth(), source.getHeight()) - (mBorderWidth / 2));
        int x = (source.getWidth() - size) / 2;
        int y = (source.getHeight() - size) / 2;
        Bitmap squared = Bitmap.createBitmap(source, x, y, size, size);
        // Reuses a pooled bitmap of the same size when one is free; otherwise allocates a new one.
        Bitmap result = pool.get(size, size, Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        // The shader paints the cropped square into the circle; the mirror tiling only matters
        // outside its bounds.
        paint.setShader(new BitmapShader(squared, Shader.TileMode.MIRROR, Shader.TileMode.MIRROR));
        paint.setAntiAlias(true);
        float radius = size / 2f;
        canvas.drawCircle(radius, radius, radius, paint);
        if (mBorderPaint != null) {
            // Insetting by half the stroke keeps the ring inside the bitmap: radius 99 and border
            // 4 give 97, so the stroke spans 95 to 99.
            float borderRadius = radius - mBorderWidth / 2;
            canvas.drawCircle(radius, radius, borderRadius, mBorderPaint);
        }
        return result;

    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // Width and color go into the key so transforms with other borders don't share cached
        // output.
        messageDigest.update((getClass().getName() + "|" + mBorderWidth + "|" + mBorderPaint.getColor())
                .getBytes(CHARSET));
    }
}
