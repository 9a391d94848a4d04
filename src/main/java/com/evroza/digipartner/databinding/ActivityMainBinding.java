/*
 * Exposes the go-to-top image and the header text of activity_main, along with the factories that
 * inflate or bind that layout. The inflate and bind overloads without a component read
 * DataBindingUtil.getDefaultComponent and forward to the deprecated overloads. Those hand
 * R.layout.activity_main to ViewDataBinding and cast the returned binding to this type.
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
import android.widget.TextView;

import com.evroza.digipartner.R;

/**
 * The go-to-top button and the header of activity_main, shared by MainActivity and ReminderActivity.
 */
public abstract class ActivityMainBinding extends ViewDataBinding {

  @NonNull
  public final ImageView actionGotoTop;

  @NonNull
  public final TextView header;

  /**
   * The views arrive in the order actionGotoTop, header and are stored unchanged in final fields.
   */
  protected ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView actionGotoTop,
      TextView header) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionGotoTop = actionGotoTop;
    this.header = header;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // If root is given it supplies layout parameters for the inflated root, and attachToRoot true
    // also adds the root to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ActivityMainBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_main, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ActivityMainBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_main, null, false, component);
  }

  /**
   * The view must come from activity_main.
   */
  public static ActivityMainBinding bind(@NonNull View view) {
    // Uses the default component, which is null unless one was set on DataBindingUtil.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMainBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityMainBinding)bind(component, view, R.layout.activity_main);
  }
}
