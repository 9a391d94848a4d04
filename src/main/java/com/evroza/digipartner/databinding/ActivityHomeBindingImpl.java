/*
 * Connects the home screen layout to the view fields that ActivityHomeBinding declares, finding 37
 * id'd views and the root drawer in one pass over the inflated tree. The public constructor has
 * mapBindings fill a 38-slot array, and the private constructor casts each slot into a superclass
 * field. The remaining overrides only manage mDirtyFlags under the instance lock, because the
 * layout declares no variables or expressions, so the rebind requested by the constructor just
 * clears the flags.
 */
package com.evroza.digipartner.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.evroza.digipartner.R;

public class ActivityHomeBindingImpl extends ActivityHomeBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array. Slot 0 is kept for the root, so the
     * numbers run from 1 to 37 and the array length given to mapBindings is 38. Adding a view
     * needs a new id here, a larger count and a matching cast in the private constructor.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.businessPromotion, 1);
        sViewsWithIds.put(R.id.callButton, 2);
        sViewsWithIds.put(R.id.campaignReport, 3);
        sViewsWithIds.put(R.id.contactUsScroll, 4);
        sViewsWithIds.put(R.id.currentPackage, 5);
        sViewsWithIds.put(R.id.demoButtons, 6);
        sViewsWithIds.put(R.id.distributor, 7);
        sViewsWithIds.put(R.id.downloadDigitalMarketingButton, 8);
        sViewsWithIds.put(R.id.downloadECommerceButton, 9);
        sViewsWithIds.put(R.id.drawerUserName, 10);
        sViewsWithIds.put(R.id.eCommerce, 11);
        sViewsWithIds.put(R.id.eCommercePlatform, 12);
        sViewsWithIds.put(R.id.emailButton, 13);
        sViewsWithIds.put(R.id.facebookButton, 14);
        sViewsWithIds.put(R.id.homeTab, 15);
        sViewsWithIds.put(R.id.homeText, 16);
        sViewsWithIds.put(R.id.layoutUser, 17);
        sViewsWithIds.put(R.id.leadGeneration, 18);
        sViewsWithIds.put(R.id.leadSummery, 19);
        sViewsWithIds.put(R.id.menuButton, 20);
        sViewsWithIds.put(R.id.menuButtonLayout, 21);
        sViewsWithIds.put(R.id.messengerButton, 22);
        sViewsWithIds.put(R.id.multiVendor, 23);
        sViewsWithIds.put(R.id.myLeads, 24);
        sViewsWithIds.put(R.id.nav_view, 25);
        sViewsWithIds.put(R.id.rateUsButton, 26);
        sViewsWithIds.put(R.id.sampleAdsButton, 27);
        sViewsWithIds.put(R.id.scheduledTasks, 28);
        sViewsWithIds.put(R.id.scrollMain, 29);
        sViewsWithIds.put(R.id.settings, 30);
        sViewsWithIds.put(R.id.shareButton, 31);
        sViewsWithIds.put(R.id.signInButton, 32);
        sViewsWithIds.put(R.id.userImage, 33);
        sViewsWithIds.put(R.id.userName, 34);
        sViewsWithIds.put(R.id.websiteButton, 35);
        sViewsWithIds.put(R.id.whatsAppButton, 36);
        sViewsWithIds.put(R.id.wishText, 37);
    }

    public ActivityHomeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root once and stores each view whose id is in sViewsWithIds at its
        // mapped index, for example callButton at index 2, with the root at index 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 38, sIncludes, sViewsWithIds));
    }
    private ActivityHomeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the superclass constructor's parameter order, not slot order, so
        // the root DrawerLayout from slot 0 sits between slots 9 and 10. A cast throws
        // ClassCastException if the layout's view for that id has another type. The local field
        // count is 0 because nothing is observed.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.HorizontalScrollView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[9]
            , (android.support.v4.widget.DrawerLayout) bindings[0]
            , (android.widget.TextView) bindings[10]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.Button) bindings[20]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.ImageView) bindings[24]
            , (android.support.design.widget.NavigationView) bindings[25]
            , (android.widget.ImageView) bindings[26]
            , (android.widget.Button) bindings[27]
            , (android.widget.ImageView) bindings[28]
            , (android.widget.ScrollView) bindings[29]
            , (android.widget.ImageView) bindings[30]
            , (android.widget.ImageView) bindings[31]
            , (android.widget.Button) bindings[32]
            , (android.widget.ImageView) bindings[33]
            , (com.cbr.gradienttextview.GradientTextView) bindings[34]
            , (android.widget.ImageView) bindings[35]
            , (android.widget.ImageView) bindings[36]
            , (com.cbr.gradienttextview.GradientTextView) bindings[37]
            );
        // Removes the layout tag from the root before setRootTag stores this binding on it, so the
        // binding can later be looked up from the view.
        this.drawerLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Sets one dirty bit. The all-ones starting value of mDirtyFlags also reads as pending, so
        // hasPendingBindings stays true until the first executeBindings.
        synchronized(this) {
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
        // The layout has no variables, so every variableId is reported as set and nothing is
        // stored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reads and clears the flags under the lock so that a concurrent invalidateAll is not
        // lost. With no bound expressions, clearing the flags is the whole rebind.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false for every change because no observable fields are registered.
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
