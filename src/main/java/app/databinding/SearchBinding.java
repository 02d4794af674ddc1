/*
 * Holds typed, public references to twelve views of one layout, among them a MaterialSearchBar, a
 * ShimmerFrameLayout and a RecyclerView, so callers use them as fields. The protected constructor
 * initializes BaseBinding with the component, root and field count, then stores each view once in
 * a final field. The class never reads the views itself.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import canada.job.search.utils.materialsearchbar.MaterialSearchBar;

import com.facebook.shimmer.ShimmerFrameLayout;

public abstract class SearchBinding extends BaseBinding {

    public final LinearLayout firstContainer;
    public final ProgressBar loadingBar;
    public final MaterialSearchBar searchBar;
    public final RelativeLayout rootLayout;
    public final RelativeLayout emptyContainer;
    public final ShimmerFrameLayout shimmerLayout;
    public final ImageView logoImage;
    public final TextView emptyText;
    public final TextView countText;
    public final ProgressBar searchProgress;
    public final RecyclerView resultsList;
    public final TextView titleText;

    /**
     * Arguments bind by position. Two ProgressBars, two RelativeLayouts and three TextViews share
     * types, so swapping two of a kind compiles and leaves each field pointing at the other view.
     */
    protected SearchBinding(Object bindingComponent, View root, int localFieldCount, RelativeLayout rootLayout,
                            ProgressBar loadingBar, ImageView logoImage,
                            LinearLayout firstContainer, MaterialSearchBar searchBar,
                            ProgressBar searchProgress, ShimmerFrameLayout shimmerLayout,
                            RecyclerView resultsList, TextView titleText,
                            RelativeLayout emptyContainer, TextView emptyText,
                            TextView countText) {
        super(bindingComponent, root, localFieldCount);
        this.firstContainer = firstContainer;
        this.loadingBar = loadingBar;
        this.searchBar = searchBar;
        this.rootLayout = rootLayout;
        this.emptyContainer = emptyContainer;
        this.shimmerLayout = shimmerLayout;
        this.logoImage = logoImage;
        this.emptyText = emptyText;
        this.countText = countText;
        this.searchProgress = searchProgress;
        this.resultsList = resultsList;
        this.titleText = titleText;
    }
}
