/*
 * Abstract holder of a single row's container and text view, supplied by a subclass after mapping.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;


/**
 * Typed views for a category or location row: a container and its text, set once in the
 * constructor.
 */
public abstract class CategoryItemBinding extends BaseBinding {

    public final TextView messageText;
    public final LinearLayout container;

    /**
     * The container can be the row's own root, as in RowCategoryBinding.
     */
    protected CategoryItemBinding(Object bindingComponent, View root, int localFieldCount, LinearLayout container,
                                TextView messageText) {
        super(bindingComponent, root, localFieldCount);
        this.container = container;
        this.messageText = messageText;
    }
}
