/*
 * Binds the buy-package layout by finding 31 id-bearing views and the root view once, at
 * construction, and passing them to the parent binding's constructor, each cast to its widget
 * type. The static id table drives the lookup: mapBindings fills an array whose indexes are the
 * table's values, and the constructor then reads that array by position. After setup, a single
 * dirty-flag word tracks whether a rebind is pending. invalidateAll sets it and asks for a rebind,
 * executeBindings clears it, and hasPendingBindings reports it. No variable or observable field
 * feeds this binding, so a rebind leaves every view as it was.
 */
package com.evroza.digipartner.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.evroza.digipartner.R;

public class ActivityBuyPackageBindingImpl extends ActivityBuyPackageBinding  {

    /**
     * The layout includes no other layouts, so mapBindings receives null here.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes =
    null;
    /**
     * Maps each view id to its slot in the bindings array. Slot 0 is kept for the root view, which
     * is why the values start at 1. For example, R.id.buy_now gets slot 31, the highest slot.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.header, 1);
        sViewsWithIds.put(R.id.packageName, 2);
        sViewsWithIds.put(R.id.packageDesc, 3);
        sViewsWithIds.put(R.id.layoutMarketing, 4);
        sViewsWithIds.put(R.id.platform, 5);
        sViewsWithIds.put(R.id.platforms, 6);
        sViewsWithIds.put(R.id.platformFacebook, 7);
        sViewsWithIds.put(R.id.platformInstagram, 8);
        sViewsWithIds.put(R.id.platformGoogle, 9);
        sViewsWithIds.put(R.id.platformLinkedin, 10);
        sViewsWithIds.put(R.id.duration, 11);
        sViewsWithIds.put(R.id.spinnerDuration, 12);
        sViewsWithIds.put(R.id.desc, 13);
        sViewsWithIds.put(R.id.place, 14);
        sViewsWithIds.put(R.id.india, 15);
        sViewsWithIds.put(R.id.outsideIndia, 16);
        sViewsWithIds.put(R.id.viewSampleAds, 17);
        sViewsWithIds.put(R.id.layoutEcommerce, 18);
        sViewsWithIds.put(R.id.platformEcommerce, 19);
        sViewsWithIds.put(R.id.platformsEcommerce, 20);
        sViewsWithIds.put(R.id.platformWebsite, 21);
        sViewsWithIds.put(R.id.platformAndroid, 22);
        sViewsWithIds.put(R.id.platformIOS, 23);
        sViewsWithIds.put(R.id.feature, 24);
        sViewsWithIds.put(R.id.features, 25);
        sViewsWithIds.put(R.id.addon, 26);
        sViewsWithIds.put(R.id.addons, 27);
        sViewsWithIds.put(R.id.warning, 28);
        sViewsWithIds.put(R.id.bottomLayout, 29);
        sViewsWithIds.put(R.id.totalAmount, 30);
        sViewsWithIds.put(R.id.buy_now, 31);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityBuyPackageBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 32 is the array size: slot 0 for the root plus slots 1 to 31 from sViewsWithIds. A
        // smaller count would leave the highest ids without a slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 32, sIncludes, sViewsWithIds));
    }
    private ActivityBuyPackageBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the parent constructor's parameter order, not slot order. The first
        // is bindings[26], the R.id.addon view, cast to TextView. The 0 means no observable fields
        // are tracked. Each cast must match the widget type in the layout, or construction throws
        // ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[26]
            , (android.support.v7.widget.RecyclerView) bindings[27]
            , (android.widget.LinearLayout) bindings[29]
            , (android.widget.TextView) bindings[31]
            , (android.support.v7.widget.RecyclerView) bindings[13]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[24]
            , (android.support.v7.widget.RecyclerView) bindings[25]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.RadioButton) bindings[15]
            , (android.widget.RelativeLayout) bindings[18]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.RadioButton) bindings[16]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.RadioGroup) bindings[14]
            , (android.widget.TextView) bindings[5]
            , (android.widget.CheckBox) bindings[22]
            , (android.widget.TextView) bindings[19]
            , (android.widget.CheckBox) bindings[7]
            , (android.widget.CheckBox) bindings[9]
            , (android.widget.CheckBox) bindings[23]
            , (android.widget.CheckBox) bindings[8]
            , (android.widget.CheckBox) bindings[10]
            , (android.widget.CheckBox) bindings[21]
            , (android.widget.GridLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.Spinner) bindings[12]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[28]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // The root's tag is cleared before setRootTag(root) attaches this binding to the root
        // view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty so the first scheduled rebind runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The single bit 0x1 is enough, because no variable has a flag bit of its own.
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
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
