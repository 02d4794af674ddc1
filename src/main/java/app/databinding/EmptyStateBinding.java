package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;


/**
 * Typed views for the empty-state layout: a container and its message text, set once in the
 * constructor.
 */
public abstract class EmptyStateBinding extends BaseBinding {

    public final TextView messageText;
    public final LinearLayout container;

    protected EmptyStateBinding(Object bindingComponent, View root, int localFieldCount, LinearLayout container,
                                TextView messageText) {
        super(bindingComponent, root, localFieldCount);
        this.container = container;
        this.messageText = messageText;
    }
}
