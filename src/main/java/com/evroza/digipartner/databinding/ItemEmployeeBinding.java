/*
 * Declares the view references for the item_employee layout and offers static factories that
 * either inflate that layout or attach to a view already inflated from it. Every factory funnels
 * into ViewDataBinding.inflateInternal or bind with R.layout.item_employee, passes
 * DataBindingUtil's default component when none is given, and casts the result to this type. The
 * protected constructor stores the views a subclass has located.
 */
package com.evroza.digipartner.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evroza.digipartner.R;

public abstract class ItemEmployeeBinding extends ViewDataBinding {
    @NonNull
    public final TextView employeeName;
    @NonNull
    public final ImageView employeeRemove;
    @NonNull
    public final RelativeLayout main;

    /**
     * _localFieldCount is the number of observed data fields the subclass watches; the three views
     * are stored once and never reassigned.
     */
    protected ItemEmployeeBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView employeeName, ImageView employeeRemove, RelativeLayout main) {
        super(_bindingComponent, _root, _localFieldCount);
        this.employeeName = employeeName;
        this.employeeRemove = employeeRemove;
        this.main = main;
    }

    @NonNull
    public static ItemEmployeeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true the inflated layout is added to root; with false, root only
        // supplies layout parameters for the new view.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ItemEmployeeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (ItemEmployeeBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_employee, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemEmployeeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ItemEmployeeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates with no parent, so the returned view is attached nowhere and its root layout
        // attributes take effect only once it is added to a container.
        return (ItemEmployeeBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_employee, null, false, bindingComponent);
    }
    public static ItemEmployeeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemEmployeeBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Use this for a view already inflated from item_employee instead of inflating a new one.
        return (ItemEmployeeBinding)bind(bindingComponent, view, R.layout.item_employee);
    }
}
