/*
 * Binding base class for the add-city popup, holding its city-name field, district spinner and
 * done text view. Every factory inflates or binds R.layout.popup_add_city through ViewDataBinding.
 * The result is cast to this type, which relies on the library mapping that layout to a subclass.
 * Overloads without a component pass DataBindingUtil's default component.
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
import android.widget.Spinner;
import android.widget.TextView;

import com.evroza.digipartner.R;

/**
 * The new city name and its district.
 */
public abstract class PopupAddCityBinding extends ViewDataBinding {

  @NonNull
  public final EditText cityName;

  @NonNull
  public final Spinner districtSpinner;

  @NonNull
  public final TextView done;

  /**
   * The subclass passes the views in the order cityName, districtSpinner, done. _localFieldCount
   * is the number of observed fields.
   */
  protected PopupAddCityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText cityName,
      Spinner districtSpinner,
      TextView done) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cityName = cityName;
    this.districtSpinner = districtSpinner;
    this.done = done;
  }

  @NonNull
  public static PopupAddCityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is null unless one was set through
    // DataBindingUtil.setDefaultComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PopupAddCityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only supplies layout params, as in LayoutInflater.inflate.
    return (PopupAddCityBinding)ViewDataBinding.inflateInternal(inflater, R.layout.popup_add_city, root, attachToRoot, component);
  }

  @NonNull
  public static PopupAddCityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PopupAddCityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the inflated view is detached and gets no parent layout params.
    return (PopupAddCityBinding)ViewDataBinding.inflateInternal(inflater, R.layout.popup_add_city, null, false, component);
  }

  /**
   * The view must come from popup_add_city.
   */
  public static PopupAddCityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PopupAddCityBinding bind(@NonNull View view, @Nullable Object component) {
    // The lookup is keyed by this layout id, so the view must come from popup_add_city.
    return (PopupAddCityBinding)bind(component, view, R.layout.popup_add_city);
  }
}
