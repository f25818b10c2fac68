/*
 * Image loading helpers built on Glide, plus the image loader used by the banner view. Most static
 * loaders share the same preamble: return early if the context is an AppCompatActivity that is
 * finishing, then fall back to the application instance when the context is null. After that each
 * builds Glide request options for its own effect, such as a thumbnail, disk caching, a circle or
 * rounded crop, a bordered circle via GlideCircleTransform, or a blur. Paths are passed through
 * StringUtils.getCompleteImgUrl in some loaders and handed to Glide as given in others.
 */
package com.brabeno.videoline.utils.glide;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.TypedValue;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.brabeno.videoline.MyApplication;
import com.brabeno.videoline.R;
import com.brabeno.videoline.modle.SlideModel;
import com.brabeno.videoline.utils.StringUtils;
import com.youth.banner.loader.ImageLoader;

import java.io.File;

import jp.wasabeef.glide.transformations.BlurTransformation;

public class GlideImageLoader extends ImageLoader {
    /**
     * Banner callback: the path is either a SlideModel, whose image field is used, or is cast to
     * String. Both get a completed URL and 10 px rounded corners, stretched to fill the view.
     */
    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {

        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        if(path instanceof SlideModel){
            ImageRoundedCornersLoader(context, StringUtils.getCompleteImgUrl(((SlideModel) path).getImage()), imageView, 10);
        }else{
            ImageRoundedCornersLoader(context, StringUtils.getCompleteImgUrl(((String) path)), imageView, 10);
        }
    }

    public static void ImageLoader(Context context, Object url, ImageView imageView){
        // Loading into a view of a finishing activity is skipped, as Glide rejects requests for
        // destroyed activities.
        if(context instanceof AppCompatActivity){
            AppCompatActivity activity=(AppCompatActivity)context;
            if(activity.isFinishing())
                return;
        }
        // A null context falls back to the application instance, so the load is tied to the app
        // lifecycle instead of a screen.
        Context ctx = context==null? MyApplication.getInstances():context;
        // A File is loaded directly; any other value is cast to String and completed as a URL.
        if (url instanceof File) {
            Glide.with(ctx).load((File) url).into(imageView);
        } else {
            Glide.with(ctx).load(StringUtils.getCompleteImgUrl((String) url)).into(imageView);
        }
    }

    public static void ImageLoaderThumbnail(Context context, String url, ImageView imageView){
        if(context instanceof AppCompatActivity){
            AppCompatActivity activity=(AppCompatActivity)context;
            if(activity.isFinishing())
                return;
        }

        Context ctx = context==null? MyApplication.getInstances():context;

        // A thumbnail of 0.1 shows a tenth-size version of the image while the full one loads.
        Glide.with(ctx)
                .load(StringUtils.getCompleteImgUrl(url))
                .thumbnail(0.1f)
                .into(imageView);
    }


    public static void ImageLoaderCache(Context context, String url, ImageView imageView){
        if(context instanceof AppCompatActivity){
            AppCompatActivity activity=(AppCompatActivity)context;
            if(activity.isFinishing())
                return;
        }
        Context ctx = context==null? MyApplication.getInstances():context;

        // Caches both source and transformed data on disk, shows gray while loading and yellow on
        // failure, and center-crops.
        RequestOptions options = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(new ColorDrawable(Color.GRAY)) //设置占位图，默认是透明图
                .error(new ColorDrawable(Color.YELLOW)) //设置错误图，默认是透明图
                .centerCrop();

        Glide.with(ctx).load(StringUtils.getCompleteImgUrl(url))
                .thumbnail(0.5f)
               .apply(options)
                .into(imageView) ;
    }

    public static void ImageCircleLoader(Context context, Object url, ImageView imageView){
        if(context instanceof AppCompatActivity){
            AppCompatActivity activity=(AppCompatActivity)context;
            if(activity.isFinishing())
                return;
        }
        Context ctx = context==null? MyApplication.getInstances():context;
        // Only String paths are completed as URLs; File and any other model go to Glide unchanged
        // with the same circle crop and caching.
        if (url instanceof String) {
            Glide.with(ctx).load(StringUtils.getCompleteImgUrl((String) url)).apply(RequestOptions.bitmapTransform(new CircleCrop()).diskCacheStrategy(DiskCacheStrategy.ALL)).into(imageView);
        } else if (url instanceof File) {
            Glide.with(ctx).load(url).apply(RequestOptions.bitmapTransform(new CircleCrop()).diskCacheStrategy(DiskCacheStrategy.ALL)).into(imageView);
        } else {
            Glide.with(ctx).load(url).apply(RequestOptions.bitmapTransform(new CircleCrop()).diskCacheStrategy(DiskCacheStrategy.ALL)).into(imageView);
        }

    }

    public static void loadHttpIconImg(Context context, String urlPath, ImageView imageView, int height) {
        if(context instanceof AppCompatActivity){
            AppCompatActivity activity=(AppCompatActivity)context;
            if(activity.isFinishing())
                return;
        }

        Context ctx = context==null? MyApplication.getInstances():context;

        // The URL is used as given, without getCompleteImgUrl, with a default head image as
        // placeholder.
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.head_other) //设置占位图，默认是透明图
                .diskCacheStrategy(DiskCacheStrategy.ALL);

        Glide.with(ctx)
                .load(urlPath)
                .apply(options)
                .into(imageView);
    }

    /**
     * @param corner 圆角
     */
    public static void ImageRoundedCornersLoader(Context context, String picUrl, ImageView imageView, int corner) {
        // The corner radius goes straight to RoundedCorners, so it is in pixels, not dp; a black
        // placeholder shows while loading.
        if(context instanceof AppCompatActivity){
            AppCompatActivity activity=(AppCompatActivity)context;
            if(activity.isFinishing())
                return;
        }

        Context ctx = context==null? MyApplication.getInstances():context;
        Glide.with(ctx).load(picUrl)
                .apply(RequestOptions.bitmapTransform(new RoundedCorners(corner)).placeholder(new ColorDrawable(Color.BLACK)))
                .into(imageView);
    }

    public static void ImageRoundedCornersLoader(Context context, @Nullable Drawable drawable, ImageView imageView, int corner) {
        if(context instanceof AppCompatActivity){
            AppCompatActivity activity=(AppCompatActivity)context;
            if(activity.isFinishing())
                return;
        }
        Context ctx = context==null? MyApplication.getInstances():context;

        // Same rounded-corner request as the URL overload, with a drawable as the source.
        Glide.with(ctx).load(drawable)
                .apply(RequestOptions.bitmapTransform(new RoundedCorners(corner)).placeholder(new ColorDrawable(Color.BLACK)))
                .into(imageView);
    }

    public static void ImageCircleLineLoader(Context context, String user_pic, ImageView imageView, int borderWidth, int borderColor) {
        if(context instanceof AppCompatActivity){
            AppCompatActivity activity=(AppCompatActivity)context;
            if(activity.isFinishing())
                return;
        }

        Context ctx = context==null? MyApplication.getInstances():context;

        // The border width arrives in dp and is converted to pixels before building the circle
        // transform.
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .transform(new GlideCircleTransform(dp2px(borderWidth, ctx), borderColor));

        Glide.with(ctx)
                .load(user_pic)
                .apply(options)
                .into(imageView);
    }

    public static void ImageCircleLineLoader(Context context, String user_pic, ImageView imageView, int borderWidth ) {
        if(context instanceof AppCompatActivity){
            AppCompatActivity activity=(AppCompatActivity)context;
            if(activity.isFinishing())
                return;
        }

        Context ctx = context==null? MyApplication.getInstances():context;

        // Variant that takes the border color from the main background color resource and sets no
        // disk cache strategy.
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .transform(new GlideCircleTransform(dp2px(borderWidth, ctx), ContextCompat.getColor(ctx, R.color.main_bg_color)));

        Glide.with(ctx)
                .load(user_pic)
                .apply(options)
                .into(imageView);
    }

    public static void loadHttpImgBlue(Context context, String urlPath, ImageView imageView) {
        // Uses the context as given, without the finishing check or null fallback.
        // BlurTransformation gets radius 25 and sampling 3, blurring a one-third-scale copy.
        Glide.with(context)
                .load(StringUtils.getCompleteImgUrl(urlPath))
                .apply(RequestOptions.bitmapTransform(new BlurTransformation(25,3)))
                .into(imageView);
    }

    public static int dp2px(int dp, Context mContext){
        // Scales by screen density and truncates: 2 dp at density 3.0 gives 6 px, and 1 dp at 1.5
        // gives 1.
        return   (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,dp,mContext.getResources().getDisplayMetrics());
    }

}
