/*
 * Holds typed, public references to four views of one layout: a RecyclerView, a SwipeRefreshLayout
 * and two TextViews. Each is stored once in a final field after BaseBinding receives the
 * component, root and field count.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public abstract class ResultsBinding extends BaseBinding {

    public final TextView countText;
    public final TextView emptyText;
    public final RecyclerView resultsList;
    public final SwipeRefreshLayout resultsRefreshLayout;

    /**
     * The two TextView parameters, emptyText then countText, bind by position.
     */
    protected ResultsBinding(Object bindingComponent, View root, int localFieldCount, RecyclerView resultsList,
                             SwipeRefreshLayout resultsRefreshLayout, TextView emptyText,
                             TextView countText) {
        super(bindingComponent, root, localFieldCount);
        this.countText = countText;
        this.emptyText = emptyText;
        this.resultsList = resultsList;
        this.resultsRefreshLayout = resultsRefreshLayout;
    }
}
