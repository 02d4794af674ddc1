/*
 * Builds a FilterBinding from an inflated view tree. ViewDataBinding.mapBindings fills a 20-slot
 * array, putting each view found by id at the index the static table gives it. The private
 * constructor casts those slots into the base class's fields and keeps slots 0 and 1 as a root
 * RelativeLayout and a LinearLayout. There are no binding expressions, so the dirty flag is only
 * bookkeeping: construction sets it and requests a rebind, executeBindings clears it, and
 * hasPendingBindings reports it, each under the instance lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import canada.job.search.utils.materialsearchbar.MaterialSearchBar;

import com.facebook.shimmer.ShimmerFrameLayout;

import res.ViewIds;

public class FilterBindingImpl extends FilterBinding {

    /**
     * Built once in the static initializer and shared by every instance. Each index in it must
     * stay below the 20 passed to mapBindings.
     */
    private static final SparseIntArray sViewIdList;
    private final RelativeLayout mRoot;
    private final LinearLayout mFooterContainer;
    private long mDirtyFlags;

    // view id -> index in the array of bound views
    static {
        sViewIdList = new SparseIntArray();
        sViewIdList.put(ViewIds.refreshLayout, 2);
        sViewIdList.put(ViewIds.secondContainer, 3);
        sViewIdList.put(ViewIds.thirdContainer, 4);
        sViewIdList.put(ViewIds.iconImage, 5);
        sViewIdList.put(ViewIds.titleText, 6);
        sViewIdList.put(ViewIds.firstContainer, 7);
        sViewIdList.put(ViewIds.startLabel, 8);
        sViewIdList.put(ViewIds.sortSpinner, 9);
        sViewIdList.put(ViewIds.categorySpinner, 10);
        sViewIdList.put(ViewIds.locationSpinner, 11);
        sViewIdList.put(ViewIds.shimmerLayout, 12);
        sViewIdList.put(ViewIds.resultsList, 13);
        sViewIdList.put(ViewIds.loadingBar, 14);
        sViewIdList.put(ViewIds.emptyText, 15);
        sViewIdList.put(ViewIds.bottomPanel, 16);
        sViewIdList.put(ViewIds.secondarySearchBar, 17);
        sViewIdList.put(ViewIds.topPanel, 18);
        sViewIdList.put(ViewIds.searchBar, 19);
    }

    public FilterBindingImpl(DataBindingComponent data, View view) {
        this(data, view, ViewDataBinding.mapBindings(data, view, 20, null, sViewIdList));
    }

    private FilterBindingImpl(DataBindingComponent data, View view, Object[] objArray) {
        // Slots are read by the numbers in sViewIdList, so changing an index there means changing
        // the matching cast here. For example, slot 14, filled from ViewIds.loadingBar, becomes
        // the loadingBar argument, and slot 19, filled from ViewIds.searchBar, becomes
        // primarySearchBar.
        super(data, view, 0, (ProgressBar) objArray[14],
                (ImageView) objArray[5],
                (LinearLayout) objArray[7],
                (LinearLayout) objArray[3],
                (LinearLayout) objArray[4],
                (MaterialSearchBar) objArray[19],
                (ShimmerFrameLayout) objArray[12],
                (RelativeLayout) objArray[18],
                (RelativeLayout) objArray[16],
                (RecyclerView) objArray[13],
                (MaterialSearchBar) objArray[17],
                (TextView) objArray[8],
                (TextView) objArray[6],
                (Spinner) objArray[10],
                (Spinner) objArray[11],
                (Spinner) objArray[9],
                (SwipeRefreshLayout) objArray[2],
                (TextView) objArray[15]);
        mDirtyFlags = -1L;
        mRoot = (RelativeLayout) objArray[0];
        // Clears the plain tag on each of the two privately kept views once they have been read
        // from the array.
        mRoot.setTag(null);
        mFooterContainer = (LinearLayout) objArray[1];
        mFooterContainer.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // Called after the synchronized block ends, so the lock is not held while ViewDataBinding
        // schedules the pending rebind.
        requestRebind();
    }
}
