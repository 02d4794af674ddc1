package canada.job.search.utils.materialsearchbar;

/**
 * Callbacks from {@link MaterialSearchBar}. Every method is empty, so callers override only the
 * events they care about.
 */
public class SimpleSearchActionListener {

    /** Called with a button code; the bar itself never sends one. */
    public void onButtonClicked(int buttonCode) {
    }

    /** Called with the current text when the user confirms a search or picks a suggestion. */
    public void onSearchConfirmed(CharSequence text) {
    }

    /** Called with false when the user closes the search bar. */
    public void onSearchStateChanged(boolean enabled) {
    }

    /** Called when the user taps the location button. */
    public void onLocationButtonClicked() {
    }
}
