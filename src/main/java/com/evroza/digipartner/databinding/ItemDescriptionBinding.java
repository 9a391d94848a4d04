/*
 * Exposes the four TextViews of an item_description view as final fields and gives two ways to
 * reach them: inflate builds a new view tree from R.layout.item_description, while bind wraps a
 * view that was already inflated from it. The overloads without a component fill in
 * DataBindingUtil.getDefaultComponent() and defer to the deprecated overload that takes one, so
 * every path ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind.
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
 * The title and the leads, reach and impression figures of one package description.
 */
public abstract class ItemDescriptionBinding extends ViewDataBinding {

  @NonNull
  public final TextView impression;

  @NonNull
  public final TextView leads;

  @NonNull
  public final TextView reach;

  @NonNull
  public final TextView title;

  protected ItemDescriptionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView impression,
      TextView leads,
      TextView reach,
      TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    // A caller must pass the widgets in this alphabetical order; they are stored as given, with no
    // check of their type or layout.
    this.impression = impression;
    this.leads = leads;
    this.reach = reach;
    this.title = title;
  }

  @NonNull
  public static ItemDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.item_description into root and returns the binding the
    // app's mapper builds for it; the cast assumes the mapper maps this layout to an
    // ItemDescriptionBinding.
    return (ItemDescriptionBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_description, root, attachToRoot, component);
  }

  @NonNull
  public static ItemDescriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false gives a detached tree whose root gets no layout params
    // from a parent, so the caller must add it to a container.
    return (ItemDescriptionBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_description, null, false, component);
  }

  /**
   * The view must come from item_description.
   */
  public static ItemDescriptionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemDescriptionBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemDescriptionBinding)bind(component, view, R.layout.item_description);
  }
}
