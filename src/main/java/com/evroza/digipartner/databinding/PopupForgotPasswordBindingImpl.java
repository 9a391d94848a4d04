/*
 * Wires the popup_forgot_password layout's 25 views into the inherited fields and tracks whether a
 * binding pass is pending. The public constructor has mapBindings fill a 25-slot array: slot 0 is
 * the root and slots 1 to 24 are the id-tagged views. The private constructor casts each slot to
 * its field, clears the root tag, registers the binding on the root view and invalidates it. The
 * layout has no variables, so executeBindings only resets the dirty flag.
 */
package com.evroza.digipartner.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.view.View;

import com.evroza.digipartner.R;

public class PopupForgotPasswordBindingImpl extends PopupForgotPasswordBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // These slot numbers are the only link between an id and its position in the bindings
        // array. Changing one means changing the cast that reads that slot in the constructor.
        sViewsWithIds.put(R.id.layoutUserName, 1);
        sViewsWithIds.put(R.id.userNameLayout, 2);
        sViewsWithIds.put(R.id.userName, 3);
        sViewsWithIds.put(R.id.userNameProgress, 4);
        sViewsWithIds.put(R.id.confirmUserName, 5);
        sViewsWithIds.put(R.id.btnUserName, 6);
        sViewsWithIds.put(R.id.layoutNumber, 7);
        sViewsWithIds.put(R.id.number, 8);
        sViewsWithIds.put(R.id.numberConfirm, 9);
        sViewsWithIds.put(R.id.numberProgress, 10);
        sViewsWithIds.put(R.id.btnNumber, 11);
        sViewsWithIds.put(R.id.layoutOTP, 12);
        sViewsWithIds.put(R.id.otpLayout, 13);
        sViewsWithIds.put(R.id.otp, 14);
        sViewsWithIds.put(R.id.otpProgress, 15);
        sViewsWithIds.put(R.id.btnOTP, 16);
        sViewsWithIds.put(R.id.btnResend, 17);
        sViewsWithIds.put(R.id.layoutPassword, 18);
        sViewsWithIds.put(R.id.newPasswordLayout, 19);
        sViewsWithIds.put(R.id.newPassword, 20);
        sViewsWithIds.put(R.id.confirmPasswordLayout, 21);
        sViewsWithIds.put(R.id.confirmPassword, 22);
        sViewsWithIds.put(R.id.passwordProgress, 23);
        sViewsWithIds.put(R.id.btnPassword, 24);
    }

    public PopupForgotPasswordBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 25 covers the root plus the 24 ids registered above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    private PopupForgotPasswordBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order. For example, btnNumber
        // comes from slot 11 and btnOTP from slot 16, while the root in slot 0 fills main.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[6]
            , (TextInputEditText) bindings[22]
            , (TextInputLayout) bindings[21]
            , (android.widget.TextView) bindings[5]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.RelativeLayout) bindings[18]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[0]
            , (TextInputEditText) bindings[20]
            , (TextInputLayout) bindings[19]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.ProgressBar) bindings[10]
            , (TextInputEditText) bindings[14]
            , (TextInputLayout) bindings[13]
            , (android.widget.ProgressBar) bindings[15]
            , (android.widget.ProgressBar) bindings[23]
            , (TextInputEditText) bindings[3]
            , (TextInputLayout) bindings[2]
            , (android.widget.ProgressBar) bindings[4]
            );
        // The root has its own id, so it is reached through the inherited main field rather than a
        // private view field.
        this.main.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value marks a pass as pending; requestRebind then schedules
                // executeBindings, which clears the flag.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any variable id and ignores the value, because the layout declares no variables
        // to store.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock, so an invalidateAll that runs
            // during a pass sets the flag again rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false tells the library that no observed field change needs a rebind; with a
        // field count of 0 nothing is observed.
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
