/*
 * Typed access to the popup_change_password layout. It holds three password entries, each paired
 * with its TextInputLayout, plus cancel and confirm text views. All eight views are set once by
 * the subclass constructor and never reassigned. Typed text is read from the TextInputEditText
 * fields, while validation messages go on the matching TextInputLayout, as the tests check through
 * oldPasswordLayout and confirmPasswordLayout. The static factories inflate the layout or attach
 * to an existing one. Each shortcut adds the default component and forwards to a deprecated
 * overload that calls ViewDataBinding and casts the result.
 */
package com.evroza.digipartner.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evroza.digipartner.R;

/**
 * The old, new and confirmed passwords.
 */
public abstract class PopupChangePasswordBinding extends ViewDataBinding {

  /**
   * Fixed for the binding's lifetime; no handler is attached here.
   */
  @NonNull
  public final TextView cancel;

  /**
   * The confirm action the tests click once all three entries are filled.
   */
  @NonNull
  public final TextView changePassword;

  /**
   * Holds the repeat of the new password; the caller compares it with newPassword.
   */
  @NonNull
  public final TextInputEditText confirmPassword;

  /**
   * Carries the mismatch error for the confirm entry; tests read its getError rather than the
   * EditText's.
   */
  @NonNull
  public final TextInputLayout confirmPasswordLayout;

  /**
   * Source of the new password text.
   */
  @NonNull
  public final TextInputEditText newPassword;

  /**
   * Wraps newPassword. Errors about the new value belong here.
   */
  @NonNull
  public final TextInputLayout newPasswordLayout;

  /**
   * The current password that the caller checks against the stored one.
   */
  @NonNull
  public final TextInputEditText oldPassword;

  /**
   * Shows the wrong-old-password error, for example "Incorrect Password" in the tests.
   */
  @NonNull
  public final TextInputLayout oldPasswordLayout;

  /**
   * Eight views in alphabetical id order. Each EditText comes directly before its Layout, matching
   * slots 3 to 8 in the implementation.
   */
  protected PopupChangePasswordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView cancel,
      TextView changePassword,
      TextInputEditText confirmPassword,
      TextInputLayout confirmPasswordLayout,
      TextInputEditText newPassword,
      TextInputLayout newPasswordLayout,
      TextInputEditText oldPassword,
      TextInputLayout oldPasswordLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancel = cancel;
    this.changePassword = changePassword;
    this.confirmPassword = confirmPassword;
    this.confirmPasswordLayout = confirmPasswordLayout;
    this.newPassword = newPassword;
    this.newPasswordLayout = newPasswordLayout;
    this.oldPassword = oldPassword;
    this.oldPasswordLayout = oldPasswordLayout;
  }

  @NonNull
  public static PopupChangePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the view to root; false uses root only for layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PopupChangePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.popup_change_password through inflateInternal and narrows the returned
    // binding with a cast.
    return (PopupChangePasswordBinding)ViewDataBinding.inflateInternal(inflater, R.layout.popup_change_password, root, attachToRoot, component);
  }

  @NonNull
  public static PopupChangePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached inflate with the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PopupChangePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The null parent means the view is returned without layout parameters from a container.
    return (PopupChangePasswordBinding)ViewDataBinding.inflateInternal(inflater, R.layout.popup_change_password, null, false, component);
  }

  /**
   * The view must come from popup_change_password.
   */
  public static PopupChangePasswordBinding bind(@NonNull View view) {
    // Uses the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PopupChangePasswordBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id lets the library pick the right binding for the view's tag before the cast.
    return (PopupChangePasswordBinding)bind(component, view, R.layout.popup_change_password);
  }
}
