/*
 * Declares the binding type for the activity_lead_requirements layout and the static factories
 * that produce it. The inflate overloads without a component fetch DataBindingUtil's default
 * component and delegate to the deprecated overloads. Those pass the layout id to
 * ViewDataBinding.inflateInternal and cast the result, and bind does the same through
 * ViewDataBinding for an already inflated view. The class adds no fields, so callers reach views
 * through getRoot or findViewById.
 */
package com.evroza.digipartner.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evroza.digipartner.R;

/**
 * activity_lead_requirements has no views that code reads.
 */
public abstract class ActivityLeadRequirementsBinding extends ViewDataBinding {

  protected ActivityLeadRequirementsBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ActivityLeadRequirementsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated layout is added to root. When root is non-null it also
    // supplies the layout parameters for the inflated root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityLeadRequirementsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ActivityLeadRequirementsBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_lead_requirements, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLeadRequirementsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityLeadRequirementsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attaching, so the root's layout parameters are not resolved
    // against any container.
    return (ActivityLeadRequirementsBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_lead_requirements, null, false, component);
  }

  /**
   * The view must come from activity_lead_requirements.
   */
  public static ActivityLeadRequirementsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLeadRequirementsBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityLeadRequirementsBinding)bind(component, view, R.layout.activity_lead_requirements);
  }
}
