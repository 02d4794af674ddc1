// Stand-in for the Play services location class of this name: a list of fixes.
package com.google.android.gms.location;

import android.location.Location;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class LocationResult {
    private final List<Location> locations;

    private LocationResult(List<Location> locations) {
        this.locations = locations;
    }

    public static LocationResult create(List<Location> locations) {
        List<Location> copy = locations == null ? new ArrayList<>() : new ArrayList<>(locations);
        return new LocationResult(Collections.unmodifiableList(copy));
    }

    public List<Location> getLocations() {
        return locations;
    }
}
