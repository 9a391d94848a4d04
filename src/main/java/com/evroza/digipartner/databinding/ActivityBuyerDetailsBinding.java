/*
 * Holds typed references to the buyer-details views and provides the calls that inflate the
 * activity_buyer_details layout or attach to an existing view tree, each returning this binding
 * type. The overloads that take no component fetch DataBindingUtil's default component and pass it
 * to their deprecated counterparts. Those counterparts do the work through ViewDataBinding using
 * the layout id. The constructor only stores the views a subclass hands it, so the fields are
 * fixed once it returns.
 */
package com.evroza.digipartner.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class ActivityBuyerDetailsBinding extends android.databinding.ViewDataBinding {
  @NonNull
  public final TextView amount;
  @NonNull
  public final TextInputLayout company;
  @NonNull
  public final TextInputLayout mail;
  @NonNull
  public final TextInputLayout mobile;
  @NonNull
  public final TextInputLayout name;
  @NonNull
  public final TextView packageDesc;
  @NonNull
  public final TextView packageName;
  /**
   * submit is a LinearLayout, so any click handling is set on the layout itself.
   */
  @NonNull
  public final LinearLayout submit;
  /**
   * The view parameters come in alphabetical order of the field names, from amount to submit, and
   * callers pass them by position. Swapping two TextInputLayout arguments still compiles, but the
   * fields then point at the wrong inputs.
   */
  protected ActivityBuyerDetailsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView amount, TextInputLayout company, TextInputLayout mail,
      TextInputLayout mobile, TextInputLayout name, TextView packageDesc, TextView packageName,
      LinearLayout submit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.amount = amount;
    this.company = company;
    this.mail = mail;
    this.mobile = mobile;
    this.name = name;
    this.packageDesc = packageDesc;
    this.packageName = packageName;
    this.submit = submit;
  }
  @NonNull
  public static ActivityBuyerDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // If attachToRoot is true, the inflated view is added under root. If it is false, root only
    // supplies layout parameters, following LayoutInflater's usual rules.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  @NonNull
  public static ActivityBuyerDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityBuyerDetailsBinding>inflateInternal(inflater, com.evroza.digipartner.R.layout.activity_buyer_details, root, attachToRoot, component);
  }
  @NonNull
  public static ActivityBuyerDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  @NonNull
  public static ActivityBuyerDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the inflated root is not attached and gets no
    // layout parameters from a container.
    return ViewDataBinding.<ActivityBuyerDetailsBinding>inflateInternal(inflater, com.evroza.digipartner.R.layout.activity_buyer_details, null, false, component);
  }
  public static ActivityBuyerDetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  public static ActivityBuyerDetailsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes that the binding found for this view and layout id is of this type.
    return (ActivityBuyerDetailsBinding)bind(component, view, com.evroza.digipartner.R.layout.activity_buyer_details);
  }
}
