/*
 * Gives code constants for the two colour resource ids it reads.
 */
package res;

import canada.job.search.R;

public final class ColorRes {
    public static final int progress_color = R.color.progress_color;
    public static final int accent = R.color.accent;
}
