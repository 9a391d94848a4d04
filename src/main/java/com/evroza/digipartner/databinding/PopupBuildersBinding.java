/*
 * Typed access to the popup_builders layout: a done button text, a text view for the empty case
 * and a RecyclerView for the list, all fixed at construction. Static inflate and bind factories
 * either create the layout or attach to an existing view of it. In every case the shortcut
 * overloads add DataBindingUtil's default component and hand off to a deprecated overload that
 * calls ViewDataBinding and casts the result.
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
import android.widget.TextView;

import com.evroza.digipartner.R;

/**
 * The builders list, or the note that there are none.
 */
public abstract class PopupBuildersBinding extends ViewDataBinding {

  /**
   * Set once by the constructor; the view itself is owned by the inflated layout.
   */
  @NonNull
  public final TextView done;

  /**
   * A separate view from recycler. Showing one and hiding the other is left to the code that uses
   * the binding.
   */
  @NonNull
  public final TextView noBuilders;

  /**
   * Exposed without an adapter; the caller must attach an adapter and layout manager before it
   * shows anything.
   */
  @NonNull
  public final RecyclerView recycler;

  /**
   * Parameters follow the alphabetical order of the view ids, and the implementation passes them
   * in the same order.
   */
  protected PopupBuildersBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView done,
      TextView noBuilders,
      RecyclerView recycler) {
    super(_bindingComponent, _root, _localFieldCount);
    this.done = done;
    this.noBuilders = noBuilders;
    this.recycler = recycler;
  }

  @NonNull
  public static PopupBuildersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the new view to root; false uses root only for layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PopupBuildersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.popup_builders and returns its binding, which this cast
    // narrows.
    return (PopupBuildersBinding)ViewDataBinding.inflateInternal(inflater, R.layout.popup_builders, root, attachToRoot, component);
  }

  @NonNull
  public static PopupBuildersBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as a null parent with no attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PopupBuildersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the view is returned detached.
    return (PopupBuildersBinding)ViewDataBinding.inflateInternal(inflater, R.layout.popup_builders, null, false, component);
  }

  /**
   * The view must come from popup_builders.
   */
  public static PopupBuildersBinding bind(@NonNull View view) {
    // Forwards with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PopupBuildersBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the library which binding to build for the given view.
    return (PopupBuildersBinding)bind(component, view, R.layout.popup_builders);
  }
}
