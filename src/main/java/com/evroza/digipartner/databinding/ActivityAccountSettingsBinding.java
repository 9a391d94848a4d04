/*
 * Holds typed references to the ten id-bearing views of the activity_account_settings layout, so
 * callers read fields instead of calling findViewById. The static inflate methods build a new view
 * tree from that layout, and the bind methods wrap a tree that is already inflated; both hand the
 * layout id to ViewDataBinding, which returns the concrete binding that this class then casts. A
 * subclass supplies the views through the protected constructor, which stores each one in its
 * final field.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.evroza.digipartner.R;

public abstract class ActivityAccountSettingsBinding extends ViewDataBinding {
    @NonNull
    public final Spinner changeCompanySpinner;
    @NonNull
    public final LinearLayout changePassword;
    @NonNull
    public final RecyclerView employeesRecycler;
    @NonNull
    public final LinearLayout layoutCompany;
    @NonNull
    public final LinearLayout layoutEmployee;
    @NonNull
    public final RelativeLayout layoutHeader;
    @NonNull
    public final TextView noEmployeesText;
    @NonNull
    public final TextView selectedCompany;
    @NonNull
    public final TextView signOut;
    @NonNull
    public final TextView version;

    /**
     * Arguments arrive in field order and each is stored in its namesake. Four are TextView and
     * two are LinearLayout, so swapping two of the same type still compiles but points those
     * fields at the wrong views. _localFieldCount goes to ViewDataBinding unchanged.
     */
    protected ActivityAccountSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Spinner changeCompanySpinner, LinearLayout changePassword, RecyclerView employeesRecycler
        , LinearLayout layoutCompany, LinearLayout layoutEmployee, RelativeLayout layoutHeader
        , TextView noEmployeesText, TextView selectedCompany, TextView signOut, TextView version) {
        super(_bindingComponent, _root, _localFieldCount);
        this.changeCompanySpinner = changeCompanySpinner;
        this.changePassword = changePassword;
        this.employeesRecycler = employeesRecycler;
        this.layoutCompany = layoutCompany;
        this.layoutEmployee = layoutEmployee;
        this.layoutHeader = layoutHeader;
        this.noEmployeesText = noEmployeesText;
        this.selectedCompany = selectedCompany;
        this.signOut = signOut;
        this.version = version;
    }

    /**
     * Uses the default binding component. With attachToRoot false, root only supplies layout
     * parameters and the new tree stays detached, as with LayoutInflater.inflate.
     */
    @NonNull
    public static ActivityAccountSettingsBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Marked deprecated. The cast is needed because inflateInternal is typed to the base class,
     * and the layout id fixed here selects what gets inflated.
     */
    @Deprecated
    @NonNull
    public static ActivityAccountSettingsBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (ActivityAccountSettingsBinding)ViewDataBinding.<ActivityAccountSettingsBinding>inflateInternal(inflater, R.layout.activity_account_settings, root, attachToRoot, bindingComponent);
    }

    /**
     * Inflates with no parent, so the root gets no layout parameters from a container until it is
     * added to one.
     */
    @NonNull
    public static ActivityAccountSettingsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Passes a null root and false, the no-parent form of the four-argument inflate.
     */
    @Deprecated
    @NonNull
    public static ActivityAccountSettingsBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object bindingComponent) {
        return (ActivityAccountSettingsBinding)ViewDataBinding.<ActivityAccountSettingsBinding>inflateInternal(inflater, R.layout.activity_account_settings, null, false, bindingComponent);
    }

    /**
     * Wraps an existing tree, such as one set by setContentView, instead of inflating a new one;
     * view should be the root of an activity_account_settings tree.
     */
    public static ActivityAccountSettingsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Delegates to ViewDataBinding.bind with this layout id and casts the result.
     */
    @Deprecated
    public static ActivityAccountSettingsBinding bind(@NonNull View view,
        @Nullable Object bindingComponent) {
        return (ActivityAccountSettingsBinding)bind(bindingComponent, view, R.layout.activity_account_settings);
    }

}
