/*
 * Holds typed references to the thirty-one id-bearing views of the activity_buy_package layout.
 * These include three RecyclerViews, seven platform CheckBoxes in two groups, a RadioGroup with
 * two RadioButtons, a duration Spinner and text views for totals and warnings. The static inflate
 * methods build a new tree from activity_buy_package, and the bind methods wrap a tree already
 * inflated. Both go through ViewDataBinding and cast its result to this type. A subclass passes
 * the views to the protected constructor, which stores each in its same-named final field.
 */
package com.evroza.digipartner.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.evroza.digipartner.R;

public abstract class ActivityBuyPackageBinding extends ViewDataBinding {
    /**
     * A TextView, while addons below is the RecyclerView; the two names differ by one letter but
     * not in type.
     */
    @NonNull
    public final TextView addon;
    @NonNull
    public final RecyclerView addons;
    @NonNull
    public final LinearLayout bottomLayout;
    @NonNull
    public final TextView buyNow;
    @NonNull
    public final RecyclerView desc;
    @NonNull
    public final TextView duration;
    /**
     * A TextView, while features is the RecyclerView.
     */
    @NonNull
    public final TextView feature;
    @NonNull
    public final RecyclerView features;
    @NonNull
    public final LinearLayout header;
    /**
     * india and outsideIndia are RadioButtons, and place is a RadioGroup.
     */
    @NonNull
    public final RadioButton india;
    @NonNull
    public final RelativeLayout layoutEcommerce;
    @NonNull
    public final RelativeLayout layoutMarketing;
    @NonNull
    public final RadioButton outsideIndia;
    @NonNull
    public final TextView packageDesc;
    @NonNull
    public final TextView packageName;
    @NonNull
    public final RadioGroup place;
    /**
     * The names here differ by little but the types differ: platform and platformEcommerce are
     * TextViews, platforms is a GridLayout, and platformsEcommerce is a LinearLayout.
     */
    @NonNull
    public final TextView platform;
    /**
     * Seven CheckBoxes follow: platformAndroid, platformFacebook, platformGoogle, platformIOS,
     * platformInstagram, platformLinkedin and platformWebsite.
     */
    @NonNull
    public final CheckBox platformAndroid;
    @NonNull
    public final TextView platformEcommerce;
    @NonNull
    public final CheckBox platformFacebook;
    @NonNull
    public final CheckBox platformGoogle;
    @NonNull
    public final CheckBox platformIOS;
    @NonNull
    public final CheckBox platformInstagram;
    @NonNull
    public final CheckBox platformLinkedin;
    @NonNull
    public final CheckBox platformWebsite;
    @NonNull
    public final GridLayout platforms;
    @NonNull
    public final LinearLayout platformsEcommerce;
    @NonNull
    public final Spinner spinnerDuration;
    @NonNull
    public final TextView totalAmount;
    @NonNull
    public final TextView viewSampleAds;
    @NonNull
    public final TextView warning;

    /**
     * Parameters follow field order, and each is assigned to its namesake. Eleven are TextView and
     * seven CheckBox, so swapping two of the same type, such as platformGoogle and platformIOS or
     * totalAmount and warning, compiles but makes those fields refer to each other's views.
     * _localFieldCount passes to ViewDataBinding unchanged.
     */
    protected ActivityBuyPackageBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView addon, RecyclerView addons, LinearLayout bottomLayout, TextView buyNow
        , RecyclerView desc, TextView duration, TextView feature, RecyclerView features
        , LinearLayout header, RadioButton india, RelativeLayout layoutEcommerce
        , RelativeLayout layoutMarketing, RadioButton outsideIndia, TextView packageDesc
        , TextView packageName, RadioGroup place, TextView platform, CheckBox platformAndroid
        , TextView platformEcommerce, CheckBox platformFacebook, CheckBox platformGoogle
        , CheckBox platformIOS, CheckBox platformInstagram, CheckBox platformLinkedin
        , CheckBox platformWebsite, GridLayout platforms, LinearLayout platformsEcommerce
        , Spinner spinnerDuration, TextView totalAmount, TextView viewSampleAds, TextView warning) {
        super(_bindingComponent, _root, _localFieldCount);
        this.addon = addon;
        this.addons = addons;
        this.bottomLayout = bottomLayout;
        this.buyNow = buyNow;
        this.desc = desc;
        this.duration = duration;
        this.feature = feature;
        this.features = features;
        this.header = header;
        this.india = india;
        this.layoutEcommerce = layoutEcommerce;
        this.layoutMarketing = layoutMarketing;
        this.outsideIndia = outsideIndia;
        this.packageDesc = packageDesc;
        this.packageName = packageName;
        this.place = place;
        this.platform = platform;
        this.platformAndroid = platformAndroid;
        this.platformEcommerce = platformEcommerce;
        this.platformFacebook = platformFacebook;
        this.platformGoogle = platformGoogle;
        this.platformIOS = platformIOS;
        this.platformInstagram = platformInstagram;
        this.platformLinkedin = platformLinkedin;
        this.platformWebsite = platformWebsite;
        this.platforms = platforms;
        this.platformsEcommerce = platformsEcommerce;
        this.spinnerDuration = spinnerDuration;
        this.totalAmount = totalAmount;
        this.viewSampleAds = viewSampleAds;
        this.warning = warning;
    }

    /**
     * Uses the default binding component. With attachToRoot false, root only lends layout
     * parameters and the new tree is not added to it.
     */
    @NonNull
    public static ActivityBuyPackageBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Marked deprecated. It fixes the layout id to activity_buy_package and casts the base-typed
     * result of inflateInternal.
     */
    @Deprecated
    @NonNull
    public static ActivityBuyPackageBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (ActivityBuyPackageBinding)ViewDataBinding.<ActivityBuyPackageBinding>inflateInternal(inflater, R.layout.activity_buy_package, root, attachToRoot, bindingComponent);
    }

    /**
     * Inflates with no parent container, so the root starts without layout parameters from a
     * parent.
     */
    @NonNull
    public static ActivityBuyPackageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Passes a null root and false, the no-parent form of the four-argument inflate.
     */
    @Deprecated
    @NonNull
    public static ActivityBuyPackageBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object bindingComponent) {
        return (ActivityBuyPackageBinding)ViewDataBinding.<ActivityBuyPackageBinding>inflateInternal(inflater, R.layout.activity_buy_package, null, false, bindingComponent);
    }

    /**
     * Wraps a tree that is already inflated instead of creating one; view should be the root of an
     * activity_buy_package tree.
     */
    public static ActivityBuyPackageBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Delegates to ViewDataBinding.bind with the activity_buy_package id and casts the result.
     */
    @Deprecated
    public static ActivityBuyPackageBinding bind(@NonNull View view,
        @Nullable Object bindingComponent) {
        return (ActivityBuyPackageBinding)bind(bindingComponent, view, R.layout.activity_buy_package);
    }

}
