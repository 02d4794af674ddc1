/*
 * Callback for a tapped location, handing the chosen Location model to the host.
 */
package listeners;

import canada.job.search.model.Location;

public interface LocationClickListener {
    void onLocationClick(Location location);
}
