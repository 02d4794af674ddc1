/*
 * A single callback through which a child screen reaches the home host's header.
 */
package listeners;

/**
 * Lets a child screen set the home header's title and back-button icon.
 */
public interface HomeActions {
    void setTitleAndIcon(String title, int icon);
}
