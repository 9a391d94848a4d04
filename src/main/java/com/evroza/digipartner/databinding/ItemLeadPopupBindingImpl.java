/*
 * Locates the 51 id'd views of item_lead_popup in one pass over the view tree, hands them to the
 * parent's fields, keeps the root ScrollView privately, and tracks a dirty flag for pending
 * rebinds. The public constructor builds the bindings array with mapBindings, the private one
 * casts each slot into place and then clears the root tag, registers this binding on the root and
 * invalidates. Nothing is bound to data, so executeBindings only clears the flag.
 */
package com.evroza.digipartner.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.evroza.digipartner.R;

public class ItemLeadPopupBindingImpl extends ItemLeadPopupBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // With no included layouts, mapBindings has no nested bindings to create.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Each id gets a fixed slot from 1 to 51 in the bindings array; slot 0 is the root
        // ScrollView, which has no entry here.
        sViewsWithIds.put(R.id.sourceIcon, 1);
        sViewsWithIds.put(R.id.leadName, 2);
        sViewsWithIds.put(R.id.txtCity, 3);
        sViewsWithIds.put(R.id.layoutDualPhone, 4);
        sViewsWithIds.put(R.id.dualPhone, 5);
        sViewsWithIds.put(R.id.phoneIcon, 6);
        sViewsWithIds.put(R.id.dualPhoneNumber, 7);
        sViewsWithIds.put(R.id.dualWhatsApp, 8);
        sViewsWithIds.put(R.id.whatsAppIcon, 9);
        sViewsWithIds.put(R.id.dualWhatsAppNumber, 10);
        sViewsWithIds.put(R.id.layoutSinglePhone, 11);
        sViewsWithIds.put(R.id.singlePhoneNumber, 12);
        sViewsWithIds.put(R.id.singlePhone, 13);
        sViewsWithIds.put(R.id.singleWhatsApp, 14);
        sViewsWithIds.put(R.id.layoutPosition, 15);
        sViewsWithIds.put(R.id.jobIcon, 16);
        sViewsWithIds.put(R.id.position, 17);
        sViewsWithIds.put(R.id.layoutEmail, 18);
        sViewsWithIds.put(R.id.mailIcon, 19);
        sViewsWithIds.put(R.id.email, 20);
        sViewsWithIds.put(R.id.company, 21);
        // The resource id is status_spinner, but the view reaches the statusSpinner field through
        // slot 22; renaming either side needs this line and the cast of bindings[22] to stay in
        // step.
        sViewsWithIds.put(R.id.status_spinner, 22);
        sViewsWithIds.put(R.id.layoutReminder, 23);
        sViewsWithIds.put(R.id.txtReminder, 24);
        sViewsWithIds.put(R.id.saveComment, 25);
        sViewsWithIds.put(R.id.txtComment, 26);
        sViewsWithIds.put(R.id.employeeIcon, 27);
        sViewsWithIds.put(R.id.employee, 28);
        sViewsWithIds.put(R.id.employeeBtn, 29);
        sViewsWithIds.put(R.id.layoutRequirement, 30);
        sViewsWithIds.put(R.id.requirementBtn, 31);
        sViewsWithIds.put(R.id.layoutBudget, 32);
        sViewsWithIds.put(R.id.budgetIcon, 33);
        sViewsWithIds.put(R.id.budgetMinIcon, 34);
        sViewsWithIds.put(R.id.budgetMin, 35);
        sViewsWithIds.put(R.id.budgetMaxIcon, 36);
        sViewsWithIds.put(R.id.budgetMax, 37);
        sViewsWithIds.put(R.id.saveBudget, 38);
        sViewsWithIds.put(R.id.layoutLocation, 39);
        sViewsWithIds.put(R.id.locationIcon, 40);
        sViewsWithIds.put(R.id.location, 41);
        sViewsWithIds.put(R.id.addLocation, 42);
        sViewsWithIds.put(R.id.layoutServiceType, 43);
        sViewsWithIds.put(R.id.serviceTypeIcon, 44);
        sViewsWithIds.put(R.id.serviceType, 45);
        sViewsWithIds.put(R.id.editService, 46);
        sViewsWithIds.put(R.id.layoutBuilders, 47);
        sViewsWithIds.put(R.id.builders, 48);
        sViewsWithIds.put(R.id.reminderBtn, 49);
        sViewsWithIds.put(R.id.assign, 50);
        sViewsWithIds.put(R.id.editBtn, 51);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;

    public ItemLeadPopupBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 52 is the root plus the 51 mapped ids; a new view needs slot 52 and this count
        // raised to 53, or its slot falls outside the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 52, sIncludes, sViewsWithIds));
    }
    private ItemLeadPopupBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 declares no observed fields. The casts follow the parent's alphabetical
        // parameters, so the indices look scrambled: addLocation, the first parameter, takes
        // bindings[42], the slot given to R.id.addLocation, and assign takes bindings[50]. An
        // index pointing at a view of another class throws ClassCastException during construction.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[42]
            , (android.widget.ImageView) bindings[50]
            , (android.widget.ImageView) bindings[33]
            , (android.widget.EditText) bindings[37]
            , (android.widget.TextView) bindings[36]
            , (android.widget.EditText) bindings[35]
            , (android.widget.TextView) bindings[34]
            , (android.support.v7.widget.RecyclerView) bindings[48]
            , (android.widget.TextView) bindings[21]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.TextView) bindings[10]
            , (android.widget.ImageView) bindings[51]
            , (android.widget.ImageView) bindings[46]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[28]
            , (android.widget.ImageView) bindings[29]
            , (android.widget.ImageView) bindings[27]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.RelativeLayout) bindings[32]
            , (android.widget.LinearLayout) bindings[47]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[18]
            , (android.widget.RelativeLayout) bindings[39]
            , (android.widget.RelativeLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.LinearLayout) bindings[30]
            , (android.widget.RelativeLayout) bindings[43]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.TextView) bindings[2]
            , (android.support.v7.widget.RecyclerView) bindings[41]
            , (android.widget.ImageView) bindings[40]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[17]
            , (android.widget.ImageView) bindings[49]
            , (android.widget.ImageView) bindings[31]
            , (android.widget.ImageView) bindings[38]
            , (android.widget.LinearLayout) bindings[25]
            , (android.widget.TextView) bindings[45]
            , (android.widget.ImageView) bindings[44]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.TextView) bindings[12]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.Spinner) bindings[22]
            , (android.widget.TextView) bindings[3]
            , (android.widget.EditText) bindings[26]
            , (android.widget.TextView) bindings[24]
            , (android.widget.ImageView) bindings[9]
            );
        // The root has no id entry, so it is reached only through slot 0 and kept private instead
        // of being exposed as a field.
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        // Clears the root's tag once mapping has used it, then setRootTag records this binding on
        // the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules executeBindings, so hasPendingBindings is true
        // right after construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Writes 1 over whatever value is present; the field starts as all ones, but any
                // nonzero value means a rebind is pending.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reads under the same lock as the writers in invalidateAll and executeBindings, so a
            // check cannot interleave with a reset.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no id can match and every change is reported as
        // not handled.
        switch (localFieldId) {
        }
        return false;
    }



    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the flags under the lock is the whole rebind, since no view property
        // is bound to data; afterwards hasPendingBindings returns false until the next
        // invalidateAll.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
