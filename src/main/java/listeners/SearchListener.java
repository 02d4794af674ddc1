/*
 * onJobListSearch carries the title and location strings of a search; the other three callbacks
 * take no arguments.
 */
package listeners;

/**
 * What the search screen asks of its host: results for a search, and the three option screens.
 */
public interface SearchListener {
    void onJobListSearch(String title, String location);

    void onCategoryClick();

    void onLocationClick();

    void onLmiaClick();
}
