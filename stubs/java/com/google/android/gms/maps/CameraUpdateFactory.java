// Stand-in for com.google.android.gms.maps.CameraUpdateFactory of the Google Maps Android API (play-services-maps): the
// served versions are AndroidX-only and their SupportMapFragment cannot sit in a support FragmentManager.
// Nothing is drawn: markers are only recorded.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;

public final class CameraUpdateFactory {

    private CameraUpdateFactory() {
    }

    public static CameraUpdate newCameraPosition(CameraPosition cameraPosition) {
        return new CameraUpdate();
    }
}
