/*
 * Holds a location (lat, lng, province, city, district) on top of BaseRequest. Each getter returns
 * its own field when set and otherwise falls back to the matching static value in LocationUtils,
 * so callers see an explicit value first and the shared location otherwise.
 */
package com.brabeno.videoline.bean.request;

import android.text.TextUtils;

import com.brabeno.videoline.bean.BaseRequest;
import com.brabeno.videoline.utils.LocationUtils;

public class MapRequest extends BaseRequest {
    private String lat;
    private String lng;
    private String province;
    private String city;
    private String district;

    /**
     * TextUtils.isEmpty treats null and "" alike: with lat unset, getLat returns
     * LocationUtils.lat; after setLat("30.5") it returns "30.5".
     */
    public String getLat() {
        if (TextUtils.isEmpty(lat)) {
            return LocationUtils.lat;
        } else {
            return lat;
        }
    }

    /**
     * Setting null or "" does not clear the value seen by getLat; it brings back the LocationUtils
     * fallback.
     */
    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLng() {
        if (TextUtils.isEmpty(lng)) {
            return LocationUtils.lng;
        } else {
            return lng;
        }

    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public String getProvince() {
        if (TextUtils.isEmpty(province)) {
            return LocationUtils.province;
        } else {
            return province;
        }

    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        if (TextUtils.isEmpty(city)) {
            return LocationUtils.city;
        } else {
            return city;
        }
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getDistrict() {
        if (TextUtils.isEmpty(district)) {
            return LocationUtils.district;
        } else {
            return district;
        }
    }

    public void setDistrict(String district) {
        this.district = district;
    }
}
