package androidx.databinding;

/**
 * The component type that bindings are handed. The data binding compiler writes this interface
 * with one getter per binding adapter; the layouts here use none, so it has no members.
 */
public interface DataBindingComponent {
}
