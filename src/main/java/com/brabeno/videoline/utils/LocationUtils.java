package com.brabeno.videoline.utils;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import com.wzgiceman.rxretrofitlibrary.retrofit_rx.RxRetrofitApp;

import org.android.agoo.common.CallBack;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

/**
 * The device position as the requests send it. lat and lng stay null until a fix arrives;
 * province, city and district are filled in from the geocoder, shortly after, when it knows the place.
 */
public class LocationUtils {
    public static String lat;
    public static String lng;
    public static String province;
    public static String city;
    public static String district;

    private static LocationManager locationManager;
    private static LocationListener locationListener;

    /**
     * Takes the last known position of the network (else GPS) provider, or waits for one fix.
     * onFailure is called when no provider is enabled or location access is not granted.
     */
    public static void startLocation(final CallBack callBack) {
        stopLocation();
        Context context = RxRetrofitApp.getApplication();
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        String provider;
        if (locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
            provider = LocationManager.NETWORK_PROVIDER;
        } else if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            provider = LocationManager.GPS_PROVIDER;
        } else {
            callBack.onFailure("-1", "定位服务未开启");
            return;
        }
        try {
            Location last = locationManager.getLastKnownLocation(provider);
            if (last != null) {
                setLocation(last);
                callBack.onSuccess();
                return;
            }
            locationListener = new LocationListener() {
                @Override
                public void onLocationChanged(Location location) {
                    stopLocation();
                    setLocation(location);
                    callBack.onSuccess();
                }

                @Override
                public void onStatusChanged(String provider, int status, Bundle extras) {
                }

                @Override
                public void onProviderEnabled(String provider) {
                }

                @Override
                public void onProviderDisabled(String provider) {
                }
            };
            locationManager.requestLocationUpdates(provider, 0, 0, locationListener, Looper.getMainLooper());
        } catch (SecurityException e) {
            callBack.onFailure("-2", "没有定位权限");
        }
    }

    public static void stopLocation() {
        if (locationManager != null && locationListener != null) {
            locationManager.removeUpdates(locationListener);
        }
        locationListener = null;
    }

    private static void setLocation(final Location location) {
        lat = String.valueOf(location.getLatitude());
        lng = String.valueOf(location.getLongitude());
        if (!Geocoder.isPresent()) return;
        // The geocoder may ask the network, so the place is looked up off the main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    List<Address> addresses = new Geocoder(RxRetrofitApp.getApplication(), Locale.getDefault())
                            .getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                    if (addresses != null && addresses.size() > 0) {
                        Address address = addresses.get(0);
                        province = address.getAdminArea();
                        city = address.getLocality();
                        district = address.getSubLocality();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }
}
