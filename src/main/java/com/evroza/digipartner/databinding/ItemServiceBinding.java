/*
 * Wraps an item_service view, exposing its container, the service name text and the add-service
 * text as final fields. New views come from inflate, which builds R.layout.item_service, and
 * existing ones from bind. The overloads lacking a component supply
 * DataBindingUtil.getDefaultComponent() and forward to the deprecated ones that take it.
 */
package com.evroza.digipartner.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evroza.digipartner.R;

/**
 * One service row, or the row that adds a new service.
 */
public abstract class ItemServiceBinding extends ViewDataBinding {

  @NonNull
  public final TextView addService;

  @NonNull
  public final LinearLayout main;

  @NonNull
  public final TextView serviceName;

  protected ItemServiceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView addService,
      LinearLayout main,
      TextView serviceName) {
    super(_bindingComponent, _root, _localFieldCount);
    // Stored as passed, in the order addService, main, serviceName; a subclass that swapped the
    // two TextViews would still compile but show text in the wrong one.
    this.addService = addService;
    this.main = main;
    this.serviceName = serviceName;
  }

  @NonNull
  public static ItemServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Goes through inflateInternal with R.layout.item_service, and the result is cast, relying on
    // the mapper to return this type for that layout.
    return (ItemServiceBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_service, root, attachToRoot, component);
  }

  @NonNull
  public static ItemServiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent the new row is detached, so the caller must attach binding.getRoot() to a
    // container.
    return (ItemServiceBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_service, null, false, component);
  }

  /**
   * The view must come from item_service.
   */
  public static ItemServiceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemServiceBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemServiceBinding)bind(component, view, R.layout.item_service);
  }
}
