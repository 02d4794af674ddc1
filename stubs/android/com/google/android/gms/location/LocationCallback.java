// Stand-in for the Play services location class of this name: receives the platform GPS fixes.
package com.google.android.gms.location;

public abstract class LocationCallback {
    public void onLocationResult(LocationResult result) {
    }
}
