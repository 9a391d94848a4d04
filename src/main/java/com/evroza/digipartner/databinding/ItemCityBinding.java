/*
 * Exposes five views of an item_city row: the two containers addMain and cityMain, the texts
 * addCity and cityName, and the image cityAdd. The static factories either inflate
 * R.layout.item_city or bind an existing view through ViewDataBinding, using DataBindingUtil's
 * default component when none is passed, and cast the result to this type.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evroza.digipartner.R;

/**
 * One city row, or the row that adds a new city.
 */
public abstract class ItemCityBinding extends ViewDataBinding {

  @NonNull
  public final TextView addCity;

  @NonNull
  public final LinearLayout addMain;

  @NonNull
  public final ImageView cityAdd;

  @NonNull
  public final LinearLayout cityMain;

  @NonNull
  public final TextView cityName;

  /**
   * The five views are stored in parameter order, so a subclass must pass them as addCity,
   * addMain, cityAdd, cityMain, cityName.
   */
  protected ItemCityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView addCity,
      LinearLayout addMain,
      ImageView cityAdd,
      LinearLayout cityMain,
      TextView cityName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addCity = addCity;
    this.addMain = addMain;
    this.cityAdd = cityAdd;
    this.cityMain = cityMain;
    this.cityName = cityName;
  }

  @NonNull
  public static ItemCityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // If root is given it provides layout parameters, and attachToRoot decides whether the row is
    // also added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemCityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ItemCityBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_city, root, attachToRoot, component);
  }

  @NonNull
  public static ItemCityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemCityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is used, so the inflated root's layout parameters are not resolved against a
    // container.
    return (ItemCityBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_city, null, false, component);
  }

  /**
   * The view must come from item_city.
   */
  public static ItemCityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCityBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemCityBinding)bind(component, view, R.layout.item_city);
  }
}
