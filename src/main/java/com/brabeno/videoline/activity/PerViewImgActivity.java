/*
 * Shows one image full screen and closes when the image is tapped. The path arrives in the
 * IMAGE_PATH extra, which startPerViewImg sets. A value starting with "http" goes to
 * GlideImageLoader as a URL, any other value as a local file, and a missing extra leaves the view
 * empty.
 */
package com.brabeno.videoline.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import butterknife.BindView;

import com.brabeno.videoline.R;
import com.brabeno.videoline.activity.base.BaseActivity;
import com.brabeno.videoline.utils.glide.GlideImageLoader;
import com.brabeno.videoline.widget.PhotoView;

import java.io.File;

public class PerViewImgActivity extends BaseActivity {

    public static final String IMAGE_PATH = "IMAGE_PATH";

    private String path;

    @BindView(R.id.photo_view)
    PhotoView photoView;

    @Override
    public void initScreenBeforeCreateSuper() {
        super.initScreenBeforeCreateSuper();
        deleteToolbar();
        setFullScreen();
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_per_view_img;
    }

    @Override
    public void initView() {
        super.initView();
        photoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    public void initData() {
        path = getIntent().getStringExtra(IMAGE_PATH);
        if (path != null) {
            // A plain prefix test, so https addresses take this branch too.
            if (path.startsWith("http")) {
                GlideImageLoader.ImageLoader(this, path, photoView);
            } else {
                GlideImageLoader.ImageLoader(this, new File(path), photoView);
            }
        }

    }

    /**
     * Starts the viewer with the given path stored under IMAGE_PATH.
     */
    public static final void startPerViewImg(Context context, String imagePath) {
        Intent intent = new Intent(context, PerViewImgActivity.class);
        intent.putExtra(IMAGE_PATH, imagePath);
        context.startActivity(intent);
    }

}
