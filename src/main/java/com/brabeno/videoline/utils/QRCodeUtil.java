/*
 * Renders text as a QR code bitmap of the requested size by encoding it with ZXing into a bit
 * matrix and painting set cells in the foreground colour and clear cells in the background colour.
 * The short overload supplies defaults; the long one returns null for empty content, negative
 * sizes or an encoding error.
 */
package com.brabeno.videoline.utils;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.support.annotation.ColorInt;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.Hashtable;

public class QRCodeUtil {

    /**
     * 生成二维码
     *
     * @param content 二维码连接
     * @param width   二维码的宽
     * @param height  二维码的高
     * @return 返回二维码位图
     */
    @Nullable
    public static Bitmap createQRCodeBitmap(String content, int width, int height) {
        // Defaults are UTF-8 text, error correction level "H", margin "2", and black on white.
        return createQRCodeBitmap(content, width, height, "UTF-8", "H", "2",
                Color.BLACK, Color.WHITE);
    }

    /**
     * 生成二维码
     *
     * @param content         二维码连接
     * @param width           二维码的宽
     * @param height          二维码的高
     * @param character_set   编码方式
     * @param error_correction 容错等级
     * @param margin          边框距
     * @param color_black     二维码前景
     * @param color_white     二维码背景色
     * @return 返回二维码位图
     */
    @Nullable
    public static Bitmap createQRCodeBitmap(String content, int width, int height,
                                            @Nullable String character_set, @Nullable String error_correction, @Nullable String margin,
                                            @ColorInt int color_black, @ColorInt int color_white) {
        // 字符串内容判空
        if (TextUtils.isEmpty(content))
            return null;
        // 宽和高>=0
        if (width < 0 || height < 0)
            return null;

        try {
            /** 1.设置二维码相关配置 */
            Hashtable<EncodeHintType, String> hints = new Hashtable<>();
            // A null or empty hint is left out, so ZXing uses its own default for that setting.
            if (!TextUtils.isEmpty(character_set))
                hints.put(EncodeHintType.CHARACTER_SET, character_set); // 字符转码格式设置
            if (!TextUtils.isEmpty(error_correction))
                hints.put(EncodeHintType.ERROR_CORRECTION, error_correction); // 容错等级设置
            if (!TextUtils.isEmpty(margin))
                hints.put(EncodeHintType.MARGIN, margin); // 边框距设置

            /** 2.将配置参数传入到QRCodeWriter的encode方法生成BitMatrix(位矩阵)对象 */
            BitMatrix encode = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, width, height, hints);

            /** 3.创建像素数组,并根据BitMatrix(位矩阵)对象为数组元素赋颜色值 */
            int[] pixels = new int[width * height];
            // Pixels are stored row by row at index row × width + column; for example, width 200,
            // row 3, column 5 gives 605. The matrix is read as get(x, y), so column comes first.
            for (int row = 0; row < height; row++) {
                for (int column = 0; column < width; column++) {
                    if (encode.get(column, row)) // 该点被置位时为前景色,否则为背景色
                        pixels[row * width + column] = color_black;
                    else
                        pixels[row * width + column] = color_white;
                }

            }
            /** 4.创建Bitmap对象,根据像素数组设置Bitmap每个像素点的颜色值 */
            Bitmap mBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            // A stride equal to width matches the row-by-row layout of the array.
            mBitmap.setPixels(pixels, 0, width, 0, 0, width, height);
            /** 5.返回Bitmap **/
            return mBitmap;
        } catch (WriterException e) {
            e.printStackTrace();
        }
        // Reached only when encoding throws WriterException.
        return null;
    }

}
