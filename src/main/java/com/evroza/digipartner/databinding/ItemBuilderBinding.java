/*
 * Holds the check mark image, the name text and the main container of an item_builder row, and
 * supplies the factories that produce this binding. The inflate overloads without a component use
 * DataBindingUtil's default component and delegate to the deprecated ones, which inflate
 * R.layout.item_builder through ViewDataBinding and cast the binding. The bind overloads take a
 * view that was already inflated from that layout.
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
 * One builder row: its name and check mark.
 */
public abstract class ItemBuilderBinding extends ViewDataBinding {

  @NonNull
  public final ImageView checkbox;

  @NonNull
  public final LinearLayout main;

  @NonNull
  public final TextView name;

  /**
   * Arguments arrive as checkbox, main, name and are stored as given. ItemBuilderBindingImpl
   * passes the row's root view as main.
   */
  protected ItemBuilderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView checkbox,
      LinearLayout main,
      TextView name) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkbox = checkbox;
    this.main = main;
    this.name = name;
  }

  @NonNull
  public static ItemBuilderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // For rows inside a list container, pass the parent as root with attachToRoot false. The row
    // then gets the parent's layout parameters without being added to it yet.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemBuilderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ItemBuilderBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_builder, root, attachToRoot, component);
  }

  @NonNull
  public static ItemBuilderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemBuilderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ItemBuilderBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_builder, null, false, component);
  }

  /**
   * The view must come from item_builder.
   */
  public static ItemBuilderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemBuilderBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemBuilderBinding)bind(component, view, R.layout.item_builder);
  }
}
