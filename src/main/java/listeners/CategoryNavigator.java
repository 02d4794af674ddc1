/*
 * A list screen calls setTitleAndIcon for its header, and onCategoryItemClick with the picked
 * entry's link and title.
 */
package listeners;

/**
 * What a category or location list asks of its host: the header, and opening a chosen entry's jobs.
 */
public interface CategoryNavigator {
    void setTitleAndIcon(String title, int icon);

    void onCategoryItemClick(String link, String title);
}
