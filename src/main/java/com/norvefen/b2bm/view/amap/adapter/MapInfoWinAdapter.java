/*
 * Shows a custom AMap info window for a marker, with its title and snippet in two text views. Each
 * getInfoWindow call first copies the marker's values into fields, then builds a view from them.
 */
package com.norvefen.b2bm.view.amap.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.norvefen.b2bm.R;

/**
 * Holds one marker's values between initData and initView, so these two steps must run in that
 * order for the same marker.
 */
public class MapInfoWinAdapter implements AMap.InfoWindowAdapter {
    private Context mContext;
    private String mTitle;
    private String mSnippet;
    private LatLng latLng;
    public MapInfoWinAdapter(Context context) {
        mContext = context;
    }
    @Override
    public View getInfoWindow(Marker marker) {
        initData(marker);

        // A new view is inflated on every call; none is reused between markers.
        return initView();
    }

    @Override
    public View getInfoContents(Marker marker) {
        // Returns null; this adapter supplies its whole window through getInfoWindow.
        return null;
    }
    private void initData(Marker mMarker) {
        latLng = mMarker.getPosition();
        mSnippet = mMarker.getSnippet();
        mTitle = mMarker.getTitle();
    }
    private View initView() {
        View mInfoWindow = LayoutInflater.from(mContext).inflate(
                R.layout.view_map_infowindow, null);
        TextView tv_lable = mInfoWindow.findViewById(R.id.tv_lable);
        TextView tv_city = mInfoWindow.findViewById(R.id.tv_city);
        tv_lable.setText(mTitle);
        tv_city.setText(mSnippet);
        return mInfoWindow;
    }
}
