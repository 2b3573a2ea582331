// Stand-in for com.google.android.gms.maps.SupportMapFragment of the Google Maps Android API (play-services-maps): the
// served versions are AndroidX-only and their SupportMapFragment cannot sit in a support FragmentManager.
// Nothing is drawn: markers are only recorded.
package com.google.android.gms.maps;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import java.util.ArrayList;
import java.util.List;

public class SupportMapFragment extends Fragment {

    private final List<OnMapReadyCallback> pendingCallbacks = new ArrayList<>();
    private GoogleMap map;

    public static SupportMapFragment newInstance() {
        return new SupportMapFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        map = new GoogleMap();
        for (OnMapReadyCallback callback : pendingCallbacks)
            callback.onMapReady(map);
        pendingCallbacks.clear();
    }

    public void getMapAsync(OnMapReadyCallback callback) {
        // The map exists once the fragment is created; a callback asked for earlier waits until then.
        if (map != null)
            callback.onMapReady(map);
        else
            pendingCallbacks.add(callback);
    }
}
