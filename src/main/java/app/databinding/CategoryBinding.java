/*
 * Abstract holder of the category screen's loader, empty text and list. A concrete binding maps
 * the views and passes them in.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;

/**
 * Typed views for the category list: a loader, an empty text and the list.
 */
public abstract class CategoryBinding extends BaseBinding {

    public final ShimmerFrameLayout loader;
    public final TextView emptyView;
    public final RecyclerView recyclerView;

    /**
     * Views arrive already cast by the subclass, and are fixed here for the binding's life.
     */
    protected CategoryBinding(Object bindingComponent, View root, int localFieldCount, ShimmerFrameLayout loader,
                              TextView emptyView, RecyclerView recyclerView) {
        super(bindingComponent, root, localFieldCount);
        this.loader = loader;
        this.emptyView = emptyView;
        this.recyclerView = recyclerView;
    }
}
