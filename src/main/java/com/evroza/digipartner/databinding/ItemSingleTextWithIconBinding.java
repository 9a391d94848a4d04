/*
 * Holds only the TextView of an item_single_text_with_icon view. inflate builds the view from
 * R.layout.item_single_text_with_icon, and bind wraps one already inflated. Each component-free
 * overload adds DataBindingUtil.getDefaultComponent() before calling its deprecated counterpart.
 */
package com.evroza.digipartner.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evroza.digipartner.R;

/**
 * A feature line with a static icon.
 */
public abstract class ItemSingleTextWithIconBinding extends ViewDataBinding {

  @NonNull
  public final TextView text;

  protected ItemSingleTextWithIconBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView text) {
    super(_bindingComponent, _root, _localFieldCount);
    this.text = text;
  }

  @NonNull
  public static ItemSingleTextWithIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemSingleTextWithIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal builds the layout under root and returns the mapper's binding for it, cast
    // on the assumption that the mapper maps this layout to this type.
    return (ItemSingleTextWithIconBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_single_text_with_icon, root, attachToRoot, component);
  }

  @NonNull
  public static ItemSingleTextWithIconBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemSingleTextWithIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and false give a detached row, so the caller adds binding.getRoot() to a
    // container.
    return (ItemSingleTextWithIconBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_single_text_with_icon, null, false, component);
  }

  /**
   * The view must come from item_single_text_with_icon.
   */
  public static ItemSingleTextWithIconBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSingleTextWithIconBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the view's binding through the mapper for this layout id and casts it.
    return (ItemSingleTextWithIconBinding)bind(component, view, R.layout.item_single_text_with_icon);
  }
}
