/*
 * Holds the two typed views of the popup_services layout, a search EditText and a RecyclerView
 * list, plus static ways to obtain them. The inflate and bind overloads without a component fall
 * through to deprecated overloads, passing DataBindingUtil.getDefaultComponent(). Those overloads
 * build the binding through ViewDataBinding and cast it to this type.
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
import android.widget.EditText;

import com.evroza.digipartner.R;

public abstract class PopupServicesBinding extends ViewDataBinding {

  @NonNull
  public final RecyclerView serviceList;

  @NonNull
  public final EditText txtSearch;

  /**
   * The list parameter comes before the search field, and the subclass must pass them in that
   * order.
   */
  protected PopupServicesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView serviceList, EditText txtSearch) {
    super(_bindingComponent, _root, _localFieldCount);
    this.serviceList = serviceList;
    this.txtSearch = txtSearch;
  }

  @NonNull
  public static PopupServicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PopupServicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false the returned binding's root is not added to root, which then only
    // supplies layout parameters.
    return (PopupServicesBinding)ViewDataBinding.inflateInternal(inflater, R.layout.popup_services, root, attachToRoot, component);
  }

  @NonNull
  public static PopupServicesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PopupServicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (PopupServicesBinding)ViewDataBinding.inflateInternal(inflater, R.layout.popup_services, null, false, component);
  }

  public static PopupServicesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PopupServicesBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if the view was inflated from popup_services, since the layout id
    // selects the binding class.
    return (PopupServicesBinding)bind(component, view, R.layout.popup_services);
  }
}
