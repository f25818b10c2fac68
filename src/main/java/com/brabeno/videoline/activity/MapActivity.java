/*
 * Shows a 2D AMap map filling the screen width and half its height, with one draggable marker and
 * its info window at the coordinates held in LocationUtils.lat and LocationUtils.lng. The camera
 * is moved to that same point at zoom level 16. The activity's lifecycle callbacks are passed on
 * to the MapView, which the map widget needs in order to run and release its resources.
 */
package com.brabeno.videoline.activity;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.tencent.qcloud.xiaoshipin.videoeditor.bubble.utils.ScreenUtils;
import com.brabeno.videoline.R;
import com.brabeno.videoline.activity.base.BaseActivity;
import com.brabeno.videoline.utils.LocationUtils;

public class MapActivity extends BaseActivity {

    @BindView(R.id.map_view)
    MapView mapView;

    @Override
    public int getLayoutRes() {
        return R.layout.activity_map;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mapView is used right after super.onCreate, so it must already be bound by then; the
        // map's own onCreate has to receive the saved state before getMap is called.
        mapView.onCreate(savedInstanceState);

        // The height is half the screen height, e.g. a 1920-pixel-tall screen gives a 960-pixel
        // map.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, ScreenUtils.getScreenHeight(getContext())/2);
        mapView.setLayoutParams(params);
        AMap aMap = mapView.getMap();
        // An anchor of (0.5, 0.5) centres the icon image on the coordinate rather than pinning its
        // bottom edge to it.
        Marker marker=aMap.addMarker(new MarkerOptions()
                .anchor(0.5f, 0.5f)
                .position(new LatLng(Double.valueOf(LocationUtils.lat), Double.valueOf(LocationUtils.lng)))
                .icon(BitmapDescriptorFactory
                        .fromBitmap(BitmapFactory.decodeResource(getResources(),
                                R.drawable.poi_marker_1)))
                .title("好好学习").draggable(true));
        marker.showInfoWindow();// 设置默认显示一个infowinfow
        // Zoom 16 is applied to the same coordinate as the marker, so the marker opens at the
        // centre of the view.
        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(Double.valueOf(LocationUtils.lat), Double.valueOf(LocationUtils.lng)),16));
    }

    @Override
    public void initScreenBeforeCreateSuper() {
        super.initScreenBeforeCreateSuper();
        deleteToolbar();
        delFitsSystemWindows();
    }

    @Override
    public void initView() {
        super.initView();
    }

    /**
     * Each of these overrides calls the matching MapView method after the activity's own handling.
     */
    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
    }

}
