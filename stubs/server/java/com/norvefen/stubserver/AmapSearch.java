// Stand-in for AMap's online geocoding and drive-route service (test tool): its servers cannot be reached here.
package com.norvefen.stubserver;

import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeAddress;
import com.amap.api.services.geocoder.GeocodeQuery;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.DriveStep;
import com.amap.api.services.route.RouteSearch;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Robolectric shadows of the two search calls the app makes, registered in robolectric.properties.
 * An address is placed at the most specific region of seed.json's "regions" (city, then district)
 * that it names; a drive is planned as straight stretches from the start through each through
 * point to the end. Answers reach the listener on the main thread, as the SDK's do.
 */
public final class AmapSearch {

    private static final int POINTS_PER_STRETCH = 10;
    private static final List<JsonObject> REGIONS = State.seed().all("regions");

    private AmapSearch() {
    }

    @Implements(GeocodeSearch.class)
    public static class Geocoder {
        private GeocodeSearch.OnGeocodeSearchListener listener;

        @Implementation
        protected void setOnGeocodeSearchListener(GeocodeSearch.OnGeocodeSearchListener listener) {
            this.listener = listener;
        }

        /**
         * Geocoding here matches the address text against the seed regions without any network
         * call, unlike the AMap SDK, which asks its online service. A city is kept when the
         * address contains its name or when the query's city equals it, and a later matching
         * district replaces it.
         */
        @Implementation
        protected void getFromLocationNameAsyn(GeocodeQuery query) {
            String name = query.getLocationName();
            List<GeocodeAddress> found = new ArrayList<>();
            for (JsonObject province : REGIONS) {
                for (JsonElement c : State.arr(province, "cities")) {
                    JsonObject city = c.getAsJsonObject();
                    if (!name.contains(State.str(city, "name")) && !State.str(city, "name").equals(query.getCity())) {
                        continue;
                    }
                    GeocodeAddress address = place(city, "市");
                    address.setProvince(State.str(province, "name"));
                    address.setCity(State.str(city, "name"));
                    address.setFormatAddress(name);
                    for (JsonElement d : State.arr(city, "districts")) {
                        if (name.contains(State.str(d.getAsJsonObject(), "name"))) {
                            GeocodeAddress district = place(d.getAsJsonObject(), "区县");
                            district.setProvince(address.getProvince());
                            district.setCity(address.getCity());
                            district.setDistrict(State.str(d.getAsJsonObject(), "name"));
                            district.setFormatAddress(name);
                            address = district;
                        }
                    }
                    found.add(address);
                }
            }
            GeocodeResult result = new GeocodeResult(query, found);
            // The listener always gets the success code, while the SDK reports an error code when
            // a search fails.
            new Handler(Looper.getMainLooper()).post(
                    () -> listener.onGeocodeSearched(result, AMapException.CODE_AMAP_SUCCESS));
        }

        private static GeocodeAddress place(JsonObject region, String level) {
            GeocodeAddress address = new GeocodeAddress();
            address.setLatLonPoint(new LatLonPoint(region.get("lat").getAsDouble(), region.get("lon").getAsDouble()));
            address.setAdcode(State.str(region, "code"));
            address.setLevel(level);
            return address;
        }
    }

    @Implements(RouteSearch.class)
    public static class Routes {
        private RouteSearch.OnRouteSearchListener listener;

        @Implementation
        protected void setRouteSearchListener(RouteSearch.OnRouteSearchListener listener) {
            this.listener = listener;
        }

        @Implementation
        protected void calculateDriveRouteAsyn(RouteSearch.DriveRouteQuery query) {
            List<LatLonPoint> stops = new ArrayList<>();
            stops.add(query.getFromAndTo().getFrom());
            if (query.getPassedByPoints() != null) {
                stops.addAll(query.getPassedByPoints());
            }
            stops.add(query.getFromAndTo().getTo());
            List<DriveStep> steps = new ArrayList<>();
            for (int i = 1; i < stops.size(); i++) {
                LatLonPoint a = stops.get(i - 1);
                LatLonPoint b = stops.get(i);
                List<LatLonPoint> line = new ArrayList<>();
                for (int k = 0; k <= POINTS_PER_STRETCH; k++) {
                    double f = (double) k / POINTS_PER_STRETCH;
                    line.add(new LatLonPoint(a.getLatitude() + (b.getLatitude() - a.getLatitude()) * f,
                            a.getLongitude() + (b.getLongitude() - a.getLongitude()) * f));
                }
                // Each step carries only its polyline, whereas the SDK's drive steps also give an
                // instruction, a distance and a duration.
                DriveStep step = new DriveStep();
                step.setPolyline(line);
                steps.add(step);
            }
            DrivePath path = new DrivePath();
            path.setSteps(steps);
            DriveRouteResult result = new DriveRouteResult();
            result.setStartPos(query.getFromAndTo().getFrom());
            result.setTargetPos(query.getFromAndTo().getTo());
            result.setPaths(Collections.singletonList(path));
            new Handler(Looper.getMainLooper()).post(
                    () -> listener.onDriveRouteSearched(result, AMapException.CODE_AMAP_SUCCESS));
        }
    }
}
