/*
 * Bottom dialog covering two thirds of the screen height, with an AMap 2D map centred on one point
 * read from a "longitude,latitude" string. onCreate builds the view, creates the map, places a
 * marker and moves the camera there. onStop destroys the map and sets mMapDestroyed, and the next
 * onStart runs onCreate again so a fresh map is built.
 */
package com.brabeno.videoline.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdate;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.tencent.qcloud.xiaoshipin.videoeditor.bubble.utils.ScreenUtils;
import com.brabeno.videoline.R;

public class MapButtomDialog extends Dialog {
    private Context mContext;
    private String mGps;
    /**
     * True from the moment onStop destroys the map until onStart rebuilds it.
     */
    private boolean mMapDestroyed;

    public MapButtomDialog(@NonNull Context context, String gps) {
        super(context);
        mContext = context;
        mGps = gps;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_mapview);
        ButterKnife.bind(this);
        setWindow();
        // The MapView receives the dialog's saved state, which is null when the dialog is rebuilt
        // from onStart.
        map_view.onCreate(savedInstanceState);

        AMap mAMap = map_view.getMap();

        // 坐标格式为 "经度,纬度"
        String[] split = mGps.split(",");
        // A string with no comma splits into fewer than two parts. The map then stays at its
        // default camera with no marker.
        if (split.length<2){
            return;
        }

        // Index 1 is latitude and index 0 is longitude, so "120.5,30.2" gives LatLng(30.2, 120.5).
        // A part that is not a number makes Double.valueOf throw NumberFormatException.
        Marker marker = mAMap.addMarker(new MarkerOptions().anchor(0.5f, 0.5f)
                .position(new LatLng(Double.valueOf(split[1]), Double.valueOf(split[0])))
                .icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(mContext.getResources(), R.drawable.poi_marker_1)))
                .draggable(true));
        marker.showInfoWindow();

        // Zoom level 16, centred on the same point as the marker.
        CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(new LatLng(Double.valueOf(split[1]), Double.valueOf(split[0])), 16f);
        mAMap.moveCamera(cameraUpdate);
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (mMapDestroyed) {
            // The flag is cleared first. onCreate(null) then sets the layout again, rebinds
            // map_view to the new MapView, and redoes the marker and camera.
            mMapDestroyed = false;
            onCreate(null);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        map_view.onDestroy();
        mMapDestroyed = true;
    }

    private void setWindow() {
        Window window = getWindow();
        if (window == null) {
            return;
        }
        window.getDecorView().setBackgroundColor(mContext.getResources().getColor(android.R.color.transparent));
        window.getDecorView().setPadding(0, 0, 0, 0);

        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = ScreenUtils.getScreenWidth(mContext);
        // Integer division runs first: a 1920 px screen gives 1920 / 3 * 2 = 1280 px, and a 1000
        // px screen gives 333 * 2 = 666 px.
        lp.height = ScreenUtils.getScreenHeight(mContext) / 3 * 2;
        lp.gravity = Gravity.BOTTOM;
        window.setAttributes(lp);
        window.setWindowAnimations(R.style.DialogAnimation);
    }

    @BindView(R.id.map_view)
    MapView map_view;
}
