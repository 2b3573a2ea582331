// Stand-in for com.google.android.gms.maps.CameraUpdate of the Google Maps Android API (play-services-maps): the
// served versions are AndroidX-only and their SupportMapFragment cannot sit in a support FragmentManager.
// Nothing is drawn: markers and camera moves are only recorded.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;

public final class CameraUpdate {

    final CameraPosition cameraPosition;

    CameraUpdate(CameraPosition cameraPosition) {
        this.cameraPosition = cameraPosition;
    }
}
