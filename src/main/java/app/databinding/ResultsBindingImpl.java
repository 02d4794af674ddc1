/*
 * Builds a ResultsBinding from an inflated view tree. mapBindings places the views found by id
 * into slots 1 to 4, and the private constructor casts them into the base fields while keeping the
 * root LinearLayout privately. The dirty flag guards no expressions: construction sets it and
 * requests a rebind, and that rebind only clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import res.ViewIds;

/**
 * Index 0 of the view array is the layout's root, taken as mRoot.
 */
public class ResultsBindingImpl extends ResultsBinding {

    private static final SparseIntArray sViewIdList;
    private final LinearLayout mRoot;
    private long mDirtyFlags;

    // view id -> index in the array of bound views
    static {
        // Ids fill indexes 1 to 4 and index 0 is the root, giving the size 5 used below.
        sViewIdList = new SparseIntArray();
        sViewIdList.put(ViewIds.countText, 1);
        sViewIdList.put(ViewIds.resultsRefreshLayout, 2);
        sViewIdList.put(ViewIds.resultsList, 3);
        sViewIdList.put(ViewIds.emptyText, 4);
    }

    public ResultsBindingImpl(DataBindingComponent data, View view) {
        this(data, view, ViewDataBinding.mapBindings(data, view, 5, null, sViewIdList));
    }

    private ResultsBindingImpl(DataBindingComponent data, View view, Object[] objArray) {
        // Slot 1, filled from ViewIds.countText, is the last argument and becomes countText. Slot
        // 4, filled from ViewIds.emptyText, becomes emptyText.
        super(data, view, 0, (RecyclerView) objArray[3],
                (SwipeRefreshLayout) objArray[2],
                (TextView) objArray[4],
                (TextView) objArray[1]);
        // Overwritten by invalidateAll at the end of this constructor.
        mDirtyFlags = -1L;
        mRoot = (LinearLayout) objArray[0];
        mRoot.setTag(null);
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
            // Reports true from construction, or from any later invalidateAll, until the scheduled
            // rebind runs executeBindings.
            return mDirtyFlags != 0;
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
}
