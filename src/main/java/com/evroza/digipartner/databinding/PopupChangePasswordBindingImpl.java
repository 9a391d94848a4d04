/*
 * Concrete binding for the change-password popup. A single tree walk places the root LinearLayout
 * in slot 0 and eight id-tagged views in slots 1 to 8, which are then cast into
 * PopupChangePasswordBinding's fields. Apart from the views, the object holds one dirty-flag word.
 * There are no variables or observed fields, so a rebind clears that word and leaves every view as
 * it is.
 */
package com.evroza.digipartner.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.evroza.digipartner.R;

public class PopupChangePasswordBindingImpl extends PopupChangePasswordBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Slots follow the alphabetical id order: 1 and 2 are the two text views, then each
        // password entry followed by its layout. Adding a view means taking slot 9 and raising the
        // count in the constructor to 10.
        sViewsWithIds.put(R.id.cancel, 1);
        sViewsWithIds.put(R.id.changePassword, 2);
        sViewsWithIds.put(R.id.confirmPassword, 3);
        sViewsWithIds.put(R.id.confirmPasswordLayout, 4);
        sViewsWithIds.put(R.id.newPassword, 5);
        sViewsWithIds.put(R.id.newPasswordLayout, 6);
        sViewsWithIds.put(R.id.oldPassword, 7);
        sViewsWithIds.put(R.id.oldPasswordLayout, 8);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public PopupChangePasswordBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings needs the full slot count, which is 9 here: the root plus eight views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private PopupChangePasswordBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Odd slots from 3 to 7 are the TextInputEditText entries and even slots from 4 to 8 are
        // their layouts. Each cast must match the view type placed in that slot.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.support.design.widget.TextInputEditText) bindings[3]
            , (android.support.design.widget.TextInputLayout) bindings[4]
            , (android.support.design.widget.TextInputEditText) bindings[5]
            , (android.support.design.widget.TextInputLayout) bindings[6]
            , (android.support.design.widget.TextInputEditText) bindings[7]
            , (android.support.design.widget.TextInputLayout) bindings[8]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // The root tag is cleared, then pointed at this binding so the root view can be mapped
        // back to this instance.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The one bit that means a rebind is due; requestRebind then schedules
                // executeBindings.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Nonzero means pending. That includes the all-ones value the field holds before the
            // constructor's invalidateAll runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Stores nothing and returns true whatever id and value are given.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing together under the lock keeps a concurrent invalidateAll from
            // being erased unseen.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so this always declines a rebind.
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
