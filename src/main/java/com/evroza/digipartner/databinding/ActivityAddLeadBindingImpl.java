/*
 * Concrete binding for activity_add_lead: the id table places each view in a slot of the array
 * that mapBindings fills, and the constructor casts the slots and hands them to the parent. A
 * single flag word marks whether a rebind is pending. invalidateAll sets it and executeBindings
 * clears it, both while holding the lock on this. No variables or observable fields are bound, so
 * a rebind changes no view.
 */
package com.evroza.digipartner.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.evroza.digipartner.R;

public class ActivityAddLeadBindingImpl extends ActivityAddLeadBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The layout ids status_spinner and employee_spinner use underscores, while their fields
        // are statusSpinner and employeeSpinner. They are joined only through slots 11 and 13, so
        // both the id and the slot must stay in step.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layoutHeader, 1);
        sViewsWithIds.put(R.id.title, 2);
        sViewsWithIds.put(R.id.userName, 3);
        sViewsWithIds.put(R.id.txtName, 4);
        sViewsWithIds.put(R.id.txtMobile, 5);
        sViewsWithIds.put(R.id.txtWhatsApp, 6);
        sViewsWithIds.put(R.id.txtEmail, 7);
        sViewsWithIds.put(R.id.txtCity, 8);
        sViewsWithIds.put(R.id.txtJob, 9);
        sViewsWithIds.put(R.id.txtCompany, 10);
        sViewsWithIds.put(R.id.status_spinner, 11);
        sViewsWithIds.put(R.id.txtComment, 12);
        sViewsWithIds.put(R.id.employee_spinner, 13);
        sViewsWithIds.put(R.id.newLeadReminder, 14);
        sViewsWithIds.put(R.id.txtReminder, 15);
        sViewsWithIds.put(R.id.btnReminder, 16);
        sViewsWithIds.put(R.id.btnAdd, 17);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityAddLeadBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Length 18 is the root in slot 0 plus id slots 1 to 17; for example, R.id.btnAdd maps to
        // 17, the last slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private ActivityAddLeadBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 local fields, matching onFieldChange returning false, then casts each slot in
        // the parent's parameter order. For example, bindings[8] is txtCity and bindings[12] is
        // txtComment.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[17]
            , (android.widget.ImageButton) bindings[16]
            , (android.widget.Spinner) bindings[13]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.Spinner) bindings[11]
            , (android.widget.TextView) bindings[2]
            , (android.widget.EditText) bindings[8]
            , (android.widget.EditText) bindings[12]
            , (android.widget.EditText) bindings[10]
            , (android.widget.EditText) bindings[7]
            , (android.widget.EditText) bindings[9]
            , (android.widget.EditText) bindings[5]
            , (android.widget.EditText) bindings[4]
            , (android.widget.TextView) bindings[15]
            , (android.widget.EditText) bindings[6]
            , (android.widget.TextView) bindings[3]
            );
        // Slot 0 holds the root; it is a LinearLayout here, so the layout's root element must be
        // one, or this cast throws.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's tag before setRootTag attaches this binding to the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // mDirtyFlags was initialized to all ones just before this body ran; this call narrows it
        // to 0x1 and requests a rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true between invalidateAll and the next executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Takes and zeroes the flags under the lock, so a concurrent invalidateAll is either seen
        // before the clear or survives it.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
