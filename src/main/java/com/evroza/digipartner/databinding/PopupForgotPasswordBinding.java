/*
 * Declares typed view references for the popup_forgot_password layout and the static factories
 * that produce them. Each inflate overload without a component argument passes
 * DataBindingUtil.getDefaultComponent() to a deprecated overload. That overload calls
 * ViewDataBinding.inflateInternal with the layout id and casts the result. The bind overloads do
 * the same for a view that has already been inflated. The concrete subclass sets the 25 final
 * fields once, through the protected constructor, so they stay fixed for the life of the binding.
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
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evroza.digipartner.R;

public abstract class PopupForgotPasswordBinding extends ViewDataBinding {

  @NonNull
  public final TextView btnNumber;

  @NonNull
  public final TextView btnOTP;

  @NonNull
  public final TextView btnPassword;

  @NonNull
  public final TextView btnResend;

  @NonNull
  public final TextView btnUserName;

  @NonNull
  public final TextInputEditText confirmPassword;

  @NonNull
  public final TextInputLayout confirmPasswordLayout;

  @NonNull
  public final TextView confirmUserName;

  @NonNull
  public final RelativeLayout layoutNumber;

  @NonNull
  public final RelativeLayout layoutOTP;

  @NonNull
  public final RelativeLayout layoutPassword;

  @NonNull
  public final RelativeLayout layoutUserName;

  /**
   * In the concrete subclass this field takes slot 0 of the bindings array, which is the layout's
   * root view.
   */
  @NonNull
  public final RelativeLayout main;

  @NonNull
  public final TextInputEditText newPassword;

  @NonNull
  public final TextInputLayout newPasswordLayout;

  @NonNull
  public final TextView number;

  @NonNull
  public final TextView numberConfirm;

  @NonNull
  public final ProgressBar numberProgress;

  @NonNull
  public final TextInputEditText otp;

  @NonNull
  public final TextInputLayout otpLayout;

  @NonNull
  public final ProgressBar otpProgress;

  @NonNull
  public final ProgressBar passwordProgress;

  @NonNull
  public final TextInputEditText userName;

  @NonNull
  public final TextInputLayout userNameLayout;

  @NonNull
  public final ProgressBar userNameProgress;

  /**
   * The view arguments are matched by position in this fixed, alphabetical order. Several share a
   * type (TextView, RelativeLayout, ProgressBar, TextInputEditText), so a caller that swaps two of
   * them still compiles but wires the wrong views to the fields.
   */
  protected PopupForgotPasswordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnNumber, TextView btnOTP, TextView btnPassword, TextView btnResend,
      TextView btnUserName, TextInputEditText confirmPassword, TextInputLayout confirmPasswordLayout,
      TextView confirmUserName, RelativeLayout layoutNumber, RelativeLayout layoutOTP,
      RelativeLayout layoutPassword, RelativeLayout layoutUserName, RelativeLayout main,
      TextInputEditText newPassword, TextInputLayout newPasswordLayout, TextView number,
      TextView numberConfirm, ProgressBar numberProgress, TextInputEditText otp,
      TextInputLayout otpLayout, ProgressBar otpProgress, ProgressBar passwordProgress,
      TextInputEditText userName, TextInputLayout userNameLayout, ProgressBar userNameProgress) {
    // _localFieldCount is the number of observable fields the binding watches; the subclass passes
    // 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnNumber = btnNumber;
    this.btnOTP = btnOTP;
    this.btnPassword = btnPassword;
    this.btnResend = btnResend;
    this.btnUserName = btnUserName;
    this.confirmPassword = confirmPassword;
    this.confirmPasswordLayout = confirmPasswordLayout;
    this.confirmUserName = confirmUserName;
    this.layoutNumber = layoutNumber;
    this.layoutOTP = layoutOTP;
    this.layoutPassword = layoutPassword;
    this.layoutUserName = layoutUserName;
    this.main = main;
    this.newPassword = newPassword;
    this.newPasswordLayout = newPasswordLayout;
    this.number = number;
    this.numberConfirm = numberConfirm;
    this.numberProgress = numberProgress;
    this.otp = otp;
    this.otpLayout = otpLayout;
    this.otpProgress = otpProgress;
    this.passwordProgress = passwordProgress;
    this.userName = userName;
    this.userNameLayout = userNameLayout;
    this.userNameProgress = userNameProgress;
  }

  @NonNull
  public static PopupForgotPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated layout is added to root; otherwise root, if non-null,
    // only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PopupForgotPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (PopupForgotPasswordBinding)ViewDataBinding.inflateInternal(inflater, R.layout.popup_forgot_password, root, attachToRoot, component);
  }

  @NonNull
  public static PopupForgotPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PopupForgotPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false yields a detached view tree that has no parent layout
    // parameters.
    return (PopupForgotPasswordBinding)ViewDataBinding.inflateInternal(inflater, R.layout.popup_forgot_password, null, false, component);
  }

  public static PopupForgotPasswordBinding bind(@NonNull View view) {
    // Use this when the layout was inflated elsewhere, for example by a dialog, and only the
    // binding object is needed.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PopupForgotPasswordBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the binding library which binding class to build for the view. The cast
    // holds only if the view came from popup_forgot_password.
    return (PopupForgotPasswordBinding)bind(component, view, R.layout.popup_forgot_password);
  }
}
