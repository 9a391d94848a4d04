/*
 * Binding base class for the buyer-details layout, holding its done text view and the mail, name
 * and phone edit fields. Every factory funnels into ViewDataBinding, which inflates or binds
 * R.layout.layout_buyer_info and returns the binding the library maps to that layout. The cast
 * back to this type therefore relies on that mapping. Overloads without a component pass the
 * default one from DataBindingUtil.
 */
package com.evroza.digipartner.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.evroza.digipartner.R;

/**
 * The buyer's name, phone and e-mail in the buy package dialog.
 */
public abstract class LayoutBuyerInfoBinding extends ViewDataBinding {

  @NonNull
  public final TextView done;

  @NonNull
  public final EditText mail;

  @NonNull
  public final EditText name;

  @NonNull
  public final EditText phone;

  /**
   * The subclass finds the views and passes them in the order done, mail, name, phone.
   * _localFieldCount is the number of observed fields, which is 0 for LayoutBuyerInfoBindingImpl.
   */
  protected LayoutBuyerInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView done,
      EditText mail,
      EditText name,
      EditText phone) {
    super(_bindingComponent, _root, _localFieldCount);
    this.done = done;
    this.mail = mail;
    this.name = name;
    this.phone = phone;
  }

  @NonNull
  public static LayoutBuyerInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the component set through DataBindingUtil.setDefaultComponent, which is null when none
    // was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutBuyerInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot behave as in LayoutInflater.inflate: when attachToRoot is false, root
    // only supplies layout params.
    return (LayoutBuyerInfoBinding)ViewDataBinding.inflateInternal(inflater, R.layout.layout_buyer_info, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutBuyerInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutBuyerInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the view is not attached and gets no layout params from a
    // parent.
    return (LayoutBuyerInfoBinding)ViewDataBinding.inflateInternal(inflater, R.layout.layout_buyer_info, null, false, component);
  }

  /**
   * The view must come from layout_buyer_info.
   */
  public static LayoutBuyerInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutBuyerInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding through the library's mapper, keyed by this layout id, which is why the
    // view must come from that layout.
    return (LayoutBuyerInfoBinding)bind(component, view, R.layout.layout_buyer_info);
  }
}
