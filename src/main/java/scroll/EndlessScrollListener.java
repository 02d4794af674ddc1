/*
 * Turns each scroll of a list with a linear layout into two decisions: whether pull to refresh may
 * start, and whether the subclass should fetch the next page. Subclasses supply the loading and
 * end-of-list state and the actions. onScrolled checks isLoading and isReachedEnd before calling
 * loadMore on every downward scroll near the end. A subclass that doesn't report loading while a
 * page is on its way therefore gets loadMore again on the next scroll.
 */
package scroll;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Asks for the next page when the user scrolls down near the end of the list, and lets pull to
 * refresh work only while the list is at its top.
 */
public abstract class EndlessScrollListener extends RecyclerView.OnScrollListener {
    /** How many items before the end the next page is requested. */
    private static final int THRESHOLD = 3;

    private final LinearLayoutManager layoutManager;

    public EndlessScrollListener(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        int visibleItemCount = layoutManager.getChildCount();
        int totalItemCount = layoutManager.getItemCount();
        int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();

        // Refresh is allowed only when the list is empty or its first item is fully in view. Any
        // partial scroll away from the top turns it off.
        setRefreshEnabled(totalItemCount == 0 || layoutManager.findFirstCompletelyVisibleItemPosition() == 0);

        // Example: 4 children shown from position 7 in a list of 13 give 4 + 7 = 11 >= 13 - 3 =
        // 10, so the next page is requested. An upward scroll (dy <= 0) never triggers a request.
        if (!isLoading() && !isReachedEnd() && dy > 0 && totalItemCount > 0
                && visibleItemCount + firstVisibleItemPosition >= totalItemCount - THRESHOLD) {
            loadMore();
        }
    }

    /** Enables or disables pull to refresh. */
    protected abstract void setRefreshEnabled(boolean enabled);

    /** Whether the last page has been loaded. */
    public abstract boolean isReachedEnd();

    /** Whether a page is loading now. */
    public abstract boolean isLoading();

    /** Loads the next page. */
    protected abstract void loadMore();
}
