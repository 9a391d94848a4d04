/*
 * Gives typed access to the check box and text of an item_single_checkbox_text view. Callers
 * inflate a new tree from R.layout.item_single_checkbox_text or bind an existing view. The
 * component-free overloads add DataBindingUtil.getDefaultComponent() and call the deprecated
 * overloads, which reach ViewDataBinding.inflateInternal or ViewDataBinding.bind.
 */
package com.evroza.digipartner.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.evroza.digipartner.R;

/**
 * An add-on with its check box and price.
 */
public abstract class ItemSingleCheckboxTextBinding extends ViewDataBinding {

  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final TextView text;

  protected ItemSingleCheckboxTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox checkbox,
      TextView text) {
    super(_bindingComponent, _root, _localFieldCount);
    // Widgets are stored in the order given, checkbox then text, with no further checks.
    this.checkbox = checkbox;
    this.text = text;
  }

  @NonNull
  public static ItemSingleCheckboxTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component; with attachToRoot true, the row is added to root before the
    // binding is returned.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemSingleCheckboxTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ItemSingleCheckboxTextBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_single_checkbox_text, root, attachToRoot, component);
  }

  @NonNull
  public static ItemSingleCheckboxTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemSingleCheckboxTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as inflating with a null parent and attachToRoot false: the row is built but not placed
    // in any container, and its root gets no parent layout params.
    return (ItemSingleCheckboxTextBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_single_checkbox_text, null, false, component);
  }

  /**
   * The view must come from item_single_checkbox_text.
   */
  public static ItemSingleCheckboxTextBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSingleCheckboxTextBinding bind(@NonNull View view, @Nullable Object component) {
    // Asks the mapper for the binding of R.layout.item_single_checkbox_text over view and casts
    // the result.
    return (ItemSingleCheckboxTextBinding)bind(component, view, R.layout.item_single_checkbox_text);
  }
}
