/*
 * Holds typed, public references to eighteen views of one layout so callers reach them as fields
 * instead of looking each one up. A subclass finds the views and passes them to the protected
 * constructor. The constructor hands the binding component, root view and field count to
 * BaseBinding, then stores each view once in a final field. Nothing in this class reads or changes
 * the views.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import canada.job.search.utils.materialsearchbar.MaterialSearchBar;

import com.facebook.shimmer.ShimmerFrameLayout;

public abstract class FilterBinding extends BaseBinding {

    public final LinearLayout thirdContainer;
    public final TextView emptyText;
    public final RecyclerView resultsList;
    public final LinearLayout secondContainer;
    public final Spinner locationSpinner;
    public final ImageView iconImage;
    public final ProgressBar loadingBar;
    public final SwipeRefreshLayout refreshLayout;
    public final RelativeLayout topPanel;
    public final ShimmerFrameLayout shimmerLayout;
    public final MaterialSearchBar primarySearchBar;
    public final LinearLayout firstContainer;
    public final TextView startLabel;
    public final Spinner categorySpinner;
    public final Spinner sortSpinner;
    public final TextView titleText;
    public final MaterialSearchBar secondarySearchBar;
    public final RelativeLayout bottomPanel;

    /**
     * Arguments are matched by position, and this parameter order differs from the field order
     * above. Several parameters share a type: three LinearLayouts, three Spinners, three
     * TextViews, two RelativeLayouts and two MaterialSearchBars. Swapping two arguments of the
     * same type still compiles and leaves each field pointing at the other view.
     */
    protected FilterBinding(Object bindingComponent, View root, int localFieldCount, ProgressBar loadingBar,
                            ImageView iconImage, LinearLayout firstContainer,
                            LinearLayout secondContainer, LinearLayout thirdContainer,
                            MaterialSearchBar primarySearchBar, ShimmerFrameLayout shimmerLayout,
                            RelativeLayout topPanel, RelativeLayout bottomPanel,
                            RecyclerView resultsList, MaterialSearchBar secondarySearchBar,
                            TextView startLabel, TextView titleText, Spinner categorySpinner,
                            Spinner locationSpinner, Spinner sortSpinner,
                            SwipeRefreshLayout refreshLayout, TextView emptyText) {
        // Java requires the super call to come first. The fields are final, so the assignments
        // below are the only place they are ever set.
        super(bindingComponent, root, localFieldCount);
        this.thirdContainer = thirdContainer;
        this.emptyText = emptyText;
        this.resultsList = resultsList;
        this.secondContainer = secondContainer;
        this.locationSpinner = locationSpinner;
        this.iconImage = iconImage;
        this.loadingBar = loadingBar;
        this.refreshLayout = refreshLayout;
        this.topPanel = topPanel;
        this.shimmerLayout = shimmerLayout;
        this.primarySearchBar = primarySearchBar;
        this.firstContainer = firstContainer;
        this.startLabel = startLabel;
        this.categorySpinner = categorySpinner;
        this.sortSpinner = sortSpinner;
        this.titleText = titleText;
        this.secondarySearchBar = secondarySearchBar;
        this.bottomPanel = bottomPanel;
    }
}
