package com.norvefen.b2bm.view.amap;

import android.content.Context;
import android.graphics.Color;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveStep;
import com.amap.api.services.route.TMC;
import com.norvefen.b2bm.data.model.LogisticsTrackInfoDataModel;
import com.norvefen.b2bm.view.amap.adapter.MapInfoWinAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws a planned drive on the map: start and end markers, optional markers for the through
 * points, and the route as one line over all steps (or, when colourful, coloured by traffic). The
 * end marker's info window shows the delivery address of the track info.
 */
public class DrivingRouteOverLay {

    private static final float ROUTE_WIDTH = 18f;
    private static final int ROUTE_COLOR = Color.parseColor("#537EDC");

    private final Context mContext;
    private final AMap mAMap;
    private final DrivePath mDrivePath;
    private final LatLng mStartPoint;
    private final LatLng mEndPoint;
    private final List<LatLonPoint> mThroughPoints;

    private LogisticsTrackInfoDataModel mTrackInfo;
    private boolean mNodeIconVisible = true;
    private boolean mColorfulLine = true;

    private final List<Marker> mMarkers = new ArrayList<>();
    private final List<Polyline> mPolylines = new ArrayList<>();

    public DrivingRouteOverLay(Context context, AMap amap, DrivePath path, LatLonPoint start,
                               LatLonPoint target, List<LatLonPoint> throughPoints) {
        mContext = context;
        mAMap = amap;
        mDrivePath = path;
        mStartPoint = toLatLng(start);
        mEndPoint = toLatLng(target);
        mThroughPoints = throughPoints;
    }

    public void setTrackInfo(LogisticsTrackInfoDataModel trackInfo) {
        mTrackInfo = trackInfo;
    }

    /**
     * Whether the through points get a marker.
     */
    public void setNodeIconVisibility(boolean visible) {
        mNodeIconVisible = visible;
    }

    /**
     * Whether the line is coloured by the traffic state of each stretch, or drawn in one colour.
     */
    public void setIsColorfulline(boolean colorful) {
        mColorfulLine = colorful;
    }

    public void addToMap() {
        mAMap.setInfoWindowAdapter(new MapInfoWinAdapter(mContext));
        if (mDrivePath != null && mDrivePath.getSteps() != null) {
            if (mColorfulLine) {
                addTrafficLine(mDrivePath.getSteps());
            } else {
                addPlainLine(mDrivePath.getSteps());
            }
        }
        if (mNodeIconVisible && mThroughPoints != null) {
            for (LatLonPoint point : mThroughPoints) {
                addMarker(new MarkerOptions().position(toLatLng(point)).title("途经点")
                        .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_AZURE)));
            }
        }
        addMarker(new MarkerOptions().position(mStartPoint).title("起点")
                .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_GREEN)));
        Marker end = addMarker(new MarkerOptions().position(mEndPoint).title("终点")
                .snippet(endAddress())
                .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_RED)));
        if (mTrackInfo != null) {
            end.showInfoWindow();
        }
    }

    public void removeFromMap() {
        for (Marker marker : mMarkers) {
            marker.remove();
        }
        for (Polyline polyline : mPolylines) {
            polyline.remove();
        }
        mMarkers.clear();
        mPolylines.clear();
    }

    /**
     * Moves the camera so that the whole route and its markers are in view.
     */
    public void zoomToSpan() {
        LatLngBounds.Builder builder = LatLngBounds.builder();
        builder.include(mStartPoint);
        builder.include(mEndPoint);
        if (mThroughPoints != null) {
            for (LatLonPoint point : mThroughPoints) {
                builder.include(toLatLng(point));
            }
        }
        if (mDrivePath != null && mDrivePath.getSteps() != null) {
            for (DriveStep step : mDrivePath.getSteps()) {
                for (LatLonPoint point : step.getPolyline()) {
                    builder.include(toLatLng(point));
                }
            }
        }
        mAMap.animateCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), 100));
    }

    private String endAddress() {
        if (mTrackInfo == null) {
            return null;
        }
        String region = mTrackInfo.getEndRegion();
        String city = mTrackInfo.getEndcity();
        // A municipality repeats its name as region and city.
        String place = region.equals(city) ? city : region + city;
        return place + mTrackInfo.getEndDistict() + mTrackInfo.getEndAddress();
    }

    private void addPlainLine(List<DriveStep> steps) {
        PolylineOptions options = new PolylineOptions().width(ROUTE_WIDTH).color(ROUTE_COLOR);
        options.add(mStartPoint);
        for (DriveStep step : steps) {
            for (LatLonPoint point : step.getPolyline()) {
                options.add(toLatLng(point));
            }
        }
        options.add(mEndPoint);
        addPolyline(options);
    }

    private void addTrafficLine(List<DriveStep> steps) {
        List<LatLng> points = new ArrayList<>();
        List<Integer> colors = new ArrayList<>();
        for (DriveStep step : steps) {
            List<TMC> tmcs = step.getTMCs();
            if (tmcs == null || tmcs.isEmpty()) {
                for (LatLonPoint point : step.getPolyline()) {
                    points.add(toLatLng(point));
                    colors.add(ROUTE_COLOR);
                }
                continue;
            }
            for (TMC tmc : tmcs) {
                int color = trafficColor(tmc.getStatus());
                for (LatLonPoint point : tmc.getPolyline()) {
                    points.add(toLatLng(point));
                    colors.add(color);
                }
            }
        }
        if (points.isEmpty()) {
            return;
        }
        addPolyline(new PolylineOptions().width(ROUTE_WIDTH).addAll(points).colorValues(colors));
    }

    private static int trafficColor(String status) {
        if ("畅通".equals(status)) {
            return Color.GREEN;
        } else if ("缓行".equals(status)) {
            return Color.YELLOW;
        } else if ("拥堵".equals(status)) {
            return Color.RED;
        } else if ("严重拥堵".equals(status)) {
            return Color.parseColor("#990033");
        }
        return ROUTE_COLOR;
    }

    private Marker addMarker(MarkerOptions options) {
        Marker marker = mAMap.addMarker(options);
        mMarkers.add(marker);
        return marker;
    }

    private void addPolyline(PolylineOptions options) {
        mPolylines.add(mAMap.addPolyline(options));
    }

    private static LatLng toLatLng(LatLonPoint point) {
        return new LatLng(point.getLatitude(), point.getLongitude());
    }
}
