/*
 * Holds typed references to the seventeen id-bearing views of the activity_add_lead layout: text
 * inputs, two spinners, the reminder views, the add button and the header. The static inflate
 * methods build a new tree from activity_add_lead, and the bind methods wrap a tree that is
 * already inflated. Both paths end in ViewDataBinding, whose result is cast to this type. A
 * subclass supplies the views through the protected constructor, which stores each one in its
 * same-named field.
 */
package com.evroza.digipartner.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.evroza.digipartner.R;

public abstract class ActivityAddLeadBinding extends ViewDataBinding {
    @NonNull
    public final Button btnAdd;
    @NonNull
    public final ImageButton btnReminder;
    @NonNull
    public final Spinner employeeSpinner;
    @NonNull
    public final LinearLayout layoutHeader;
    @NonNull
    public final LinearLayout newLeadReminder;
    @NonNull
    public final Spinner statusSpinner;
    @NonNull
    public final TextView title;
    @NonNull
    public final EditText txtCity;
    @NonNull
    public final EditText txtComment;
    @NonNull
    public final EditText txtCompany;
    @NonNull
    public final EditText txtEmail;
    @NonNull
    public final EditText txtJob;
    @NonNull
    public final EditText txtMobile;
    @NonNull
    public final EditText txtName;
    @NonNull
    public final TextView txtReminder;
    @NonNull
    public final EditText txtWhatsApp;
    @NonNull
    public final TextView userName;

    /**
     * Arguments follow field order and each is assigned to its namesake. Eight are EditText, three
     * TextView, two Spinner and two LinearLayout, so swapping two of the same type compiles but
     * binds the wrong view, for example txtName and txtMobile. txtReminder is a TextView, not an
     * EditText like the other txt fields. _localFieldCount passes straight to ViewDataBinding.
     */
    protected ActivityAddLeadBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button btnAdd, ImageButton btnReminder, Spinner employeeSpinner, LinearLayout layoutHeader
        , LinearLayout newLeadReminder, Spinner statusSpinner, TextView title, EditText txtCity
        , EditText txtComment, EditText txtCompany, EditText txtEmail, EditText txtJob
        , EditText txtMobile, EditText txtName, TextView txtReminder, EditText txtWhatsApp
        , TextView userName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnAdd = btnAdd;
        this.btnReminder = btnReminder;
        this.employeeSpinner = employeeSpinner;
        this.layoutHeader = layoutHeader;
        this.newLeadReminder = newLeadReminder;
        this.statusSpinner = statusSpinner;
        this.title = title;
        this.txtCity = txtCity;
        this.txtComment = txtComment;
        this.txtCompany = txtCompany;
        this.txtEmail = txtEmail;
        this.txtJob = txtJob;
        this.txtMobile = txtMobile;
        this.txtName = txtName;
        this.txtReminder = txtReminder;
        this.txtWhatsApp = txtWhatsApp;
        this.userName = userName;
    }

    /**
     * Uses the default binding component. With attachToRoot false, root only supplies layout
     * parameters and the tree stays detached.
     */
    @NonNull
    public static ActivityAddLeadBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Marked deprecated. It fixes the layout id to activity_add_lead and casts the base-typed
     * result from inflateInternal.
     */
    @Deprecated
    @NonNull
    public static ActivityAddLeadBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (ActivityAddLeadBinding)ViewDataBinding.<ActivityAddLeadBinding>inflateInternal(inflater, R.layout.activity_add_lead, root, attachToRoot, bindingComponent);
    }

    /**
     * Inflates with no parent container, so the root starts without parent layout parameters.
     */
    @NonNull
    public static ActivityAddLeadBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Passes a null root and false, the no-parent form of the four-argument inflate.
     */
    @Deprecated
    @NonNull
    public static ActivityAddLeadBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object bindingComponent) {
        return (ActivityAddLeadBinding)ViewDataBinding.<ActivityAddLeadBinding>inflateInternal(inflater, R.layout.activity_add_lead, null, false, bindingComponent);
    }

    /**
     * Wraps a tree that is already inflated, for example after setContentView, instead of creating
     * a new one.
     */
    public static ActivityAddLeadBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Delegates to ViewDataBinding.bind with the activity_add_lead id and casts the result.
     */
    @Deprecated
    public static ActivityAddLeadBinding bind(@NonNull View view,
        @Nullable Object bindingComponent) {
        return (ActivityAddLeadBinding)bind(bindingComponent, view, R.layout.activity_add_lead);
    }

}
