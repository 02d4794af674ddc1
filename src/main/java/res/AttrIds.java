/*
 * Gives code one constant for the colorPrimary theme attribute id.
 */
package res;

import canada.job.search.R;

public final class AttrIds {
    public static final int colorPrimary = R.attr.colorPrimary;
}
