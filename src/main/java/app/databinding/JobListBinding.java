/*
 * Holds typed, public references to five views of one layout. A subclass finds them and passes
 * them to the protected constructor, which stores each once in a final field after BaseBinding is
 * initialized.
 */
package app.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.facebook.shimmer.ShimmerFrameLayout;

public abstract class JobListBinding extends BaseBinding {

    public final RecyclerView itemList;
    public final ProgressBar loadingBar;
    public final SwipeRefreshLayout refreshLayout;
    public final ShimmerFrameLayout shimmerLayout;
    public final TextView emptyText;

    /**
     * Parameters bind by position, but each has a different type, so a typed argument in the wrong
     * place fails to compile.
     */
    protected JobListBinding(Object bindingComponent, View root, int localFieldCount, ProgressBar loadingBar,
                             ShimmerFrameLayout shimmerLayout, RecyclerView itemList,
                             SwipeRefreshLayout refreshLayout, TextView emptyText) {
        super(bindingComponent, root, localFieldCount);
        this.itemList = itemList;
        this.loadingBar = loadingBar;
        this.refreshLayout = refreshLayout;
        this.shimmerLayout = shimmerLayout;
        this.emptyText = emptyText;
    }
}
