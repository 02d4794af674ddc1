/*
 * Callback for a tapped category; the host receives the chosen Category object.
 */
package listeners;

import canada.job.search.model.category.Category;

public interface CategoryClickListener {
    void onCategoryClick(Category category);
}
