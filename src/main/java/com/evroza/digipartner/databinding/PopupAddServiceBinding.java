/*
 * Typed handle on the popup_add_service layout. It exposes two view fields that the subclass
 * constructor fills once, plus static factories that either inflate the layout or attach to a view
 * that is already inflated. Each non-deprecated factory supplies DataBindingUtil's default
 * component and forwards to its deprecated overload. Those overloads make the one call into
 * ViewDataBinding and cast the result to this type.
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
import android.widget.TextView;

import com.evroza.digipartner.R;

/**
 * The new service name.
 */
public abstract class PopupAddServiceBinding extends ViewDataBinding {

  /**
   * Final and non-null: it is set once by the constructor and holds the view the implementation
   * found for the done id.
   */
  @NonNull
  public final TextView done;

  /**
   * Text field read as the service name. The view is fixed for the binding's lifetime, and its
   * text is not bound.
   */
  @NonNull
  public final EditText serviceName;

  /**
   * Views arrive already looked up by the subclass, in alphabetical id order, done then
   * serviceName. The local field count is passed through unchanged.
   */
  protected PopupAddServiceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView done,
      EditText serviceName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.done = done;
    this.serviceName = serviceName;
  }

  @NonNull
  public static PopupAddServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With a non-null root and attachToRoot true, the inflated layout is added to root. With
    // false, root only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PopupAddServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.popup_add_service and returns the binding created for it,
    // so the cast holds only for that layout.
    return (PopupAddServiceBinding)ViewDataBinding.inflateInternal(inflater, R.layout.popup_add_service, root, attachToRoot, component);
  }

  @NonNull
  public static PopupAddServiceBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and attachToRoot false, through the overload below.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PopupAddServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the returned root view has no layout parameters from a container until the
    // caller adds it somewhere.
    return (PopupAddServiceBinding)ViewDataBinding.inflateInternal(inflater, R.layout.popup_add_service, null, false, component);
  }

  /**
   * The view must come from popup_add_service.
   */
  public static PopupAddServiceBinding bind(@NonNull View view) {
    // Uses the default component, like the inflate shortcuts.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PopupAddServiceBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id passed here lets the library check the view's layout tag before building the
    // binding; the cast then narrows the result to this type.
    return (PopupAddServiceBinding)bind(component, view, R.layout.popup_add_service);
  }
}
