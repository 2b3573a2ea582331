// Stand-in for com.google.android.gms.maps.GoogleMap of the Google Maps Android API (play-services-maps): the
// served versions are AndroidX-only and their SupportMapFragment cannot sit in a support FragmentManager.
// Nothing is drawn: markers are only recorded.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public final class GoogleMap {

    private final List<Marker> markers = new ArrayList<>();

    GoogleMap() {
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options);
        markers.add(marker);
        return marker;
    }

    public void animateCamera(CameraUpdate update) {
        // Nothing is drawn, so there is no camera to move.
    }

    public List<Marker> getMarkers() {
        return markers;
    }
}
