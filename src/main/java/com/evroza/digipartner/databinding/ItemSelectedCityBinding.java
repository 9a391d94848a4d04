/*
 * Gives access to the two icons, the name and the container of an item_selected_city view. inflate
 * creates the tree from R.layout.item_selected_city, and bind attaches to one already inflated.
 * Each overload without a component passes DataBindingUtil.getDefaultComponent() to its deprecated
 * twin, which does the work through ViewDataBinding.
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
 * One selected city (or builder) chip.
 */
public abstract class ItemSelectedCityBinding extends ViewDataBinding {

  @NonNull
  public final ImageView iconLocation;

  @NonNull
  public final ImageView iconRemove;

  @NonNull
  public final LinearLayout main;

  @NonNull
  public final TextView name;

  protected ItemSelectedCityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iconLocation,
      ImageView iconRemove,
      LinearLayout main,
      TextView name) {
    super(_bindingComponent, _root, _localFieldCount);
    // Widgets are stored as given, in the parameter order iconLocation, iconRemove, main, name. A
    // subclass must pass them in that order, whatever their place in the view tree.
    this.iconLocation = iconLocation;
    this.iconRemove = iconRemove;
    this.main = main;
    this.name = name;
  }

  @NonNull
  public static ItemSelectedCityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemSelectedCityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the new tree to root, while false only uses root for layout params;
    // the binding is returned either way.
    return (ItemSelectedCityBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_selected_city, root, attachToRoot, component);
  }

  @NonNull
  public static ItemSelectedCityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemSelectedCityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing null and false yields a tree not yet in any container, so the caller attaches
    // binding.getRoot() itself.
    return (ItemSelectedCityBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_selected_city, null, false, component);
  }

  /**
   * The view must come from item_selected_city.
   */
  public static ItemSelectedCityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSelectedCityBinding bind(@NonNull View view, @Nullable Object component) {
    // Asks the mapper for the binding of R.layout.item_selected_city over view, then casts it to
    // this type.
    return (ItemSelectedCityBinding)bind(component, view, R.layout.item_selected_city);
  }
}
