// Stand-in for com.google.android.gms.maps.CameraUpdate of the Google Maps Android API (play-services-maps): the
// served versions are AndroidX-only and their SupportMapFragment cannot sit in a support FragmentManager.
// Nothing is drawn: markers are only recorded.
package com.google.android.gms.maps;

public final class CameraUpdate {
}
