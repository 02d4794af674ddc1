/*
 * Shared rebind logic for bindings with no variables. A single dirty flag records whether a rebind
 * is pending, and executeBindings only clears it.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Common part of the bindings here: they bind no variables and observe no fields, so a rebind only
 * clears one dirty bit.
 */
public abstract class BaseBinding extends ViewDataBinding {

    /**
     * Starts at -1, with all bits set, so a binding reads as pending until invalidateAll narrows
     * it to bit 0.
     */
    private long mDirtyFlags = -1L;

    protected BaseBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // No views depend on variables, so binding amounts to marking everything clean.
            mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // No variables exist, so every id is refused and false is returned.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
