/*
 * Sets the job icon as the placeholder, error and fallback drawable, so every load built with
 * these options shows it while loading, on failure, and for a null model.
 */
package image;

import com.bumptech.glide.request.RequestOptions;

import res.IconIds;

/**
 * How job images load: the job icon stands in while loading, and for a missing or broken image.
 */
public class ImageRequestOptions extends RequestOptions {
    public ImageRequestOptions() {
        placeholder(IconIds.jobIcon);
        error(IconIds.jobIcon);
        fallback(IconIds.jobIcon);
    }
}
