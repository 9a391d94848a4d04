/*
 * Holds typed references to the edit-status screen: a header with two text views, ten numbered
 * EditText inputs and a done button. It also provides the calls that inflate the
 * activity_edit_status layout or bind to an existing view, each returning this type. The overloads
 * that take no component fetch DataBindingUtil's default component and delegate to the deprecated
 * overloads, which call into ViewDataBinding with the layout id. A subclass supplies the views
 * through the constructor, which stores them once in final fields.
 */
package com.evroza.digipartner.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class ActivityEditStatusBinding extends android.databinding.ViewDataBinding {
  @NonNull
  public final Button done;
  /**
   * The inputs are named etStatus1 to etStatus10. Their fields and parameters are ordered as
   * strings, so etStatus10 comes straight after etStatus1.
   */
  @NonNull
  public final EditText etStatus1;
  @NonNull
  public final EditText etStatus10;
  @NonNull
  public final EditText etStatus2;
  @NonNull
  public final EditText etStatus3;
  @NonNull
  public final EditText etStatus4;
  @NonNull
  public final EditText etStatus5;
  @NonNull
  public final EditText etStatus6;
  @NonNull
  public final EditText etStatus7;
  @NonNull
  public final EditText etStatus8;
  @NonNull
  public final EditText etStatus9;
  @NonNull
  public final LinearLayout layoutHeader;
  @NonNull
  public final TextView title;
  @NonNull
  public final TextView userName;
  /**
   * Parameters are in string order of the field names: done, etStatus1, etStatus10, etStatus2, and
   * so on up to etStatus9, then layoutHeader, title, userName. A caller that passes the inputs in
   * numeric order would put the second input into etStatus10. Because every input has the same
   * type, the compiler does not catch it.
   */
  protected ActivityEditStatusBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button done, EditText etStatus1, EditText etStatus10, EditText etStatus2, EditText etStatus3,
      EditText etStatus4, EditText etStatus5, EditText etStatus6, EditText etStatus7,
      EditText etStatus8, EditText etStatus9, LinearLayout layoutHeader, TextView title,
      TextView userName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.done = done;
    this.etStatus1 = etStatus1;
    this.etStatus10 = etStatus10;
    this.etStatus2 = etStatus2;
    this.etStatus3 = etStatus3;
    this.etStatus4 = etStatus4;
    this.etStatus5 = etStatus5;
    this.etStatus6 = etStatus6;
    this.etStatus7 = etStatus7;
    this.etStatus8 = etStatus8;
    this.etStatus9 = etStatus9;
    this.layoutHeader = layoutHeader;
    this.title = title;
    this.userName = userName;
  }
  @NonNull
  public static ActivityEditStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is false, root only supplies layout parameters, as with LayoutInflater.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  @NonNull
  public static ActivityEditStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityEditStatusBinding>inflateInternal(inflater, com.evroza.digipartner.R.layout.activity_edit_status, root, attachToRoot, component);
  }
  @NonNull
  public static ActivityEditStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  @NonNull
  public static ActivityEditStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the inflated tree is returned unattached and without container layout
    // parameters.
    return ViewDataBinding.<ActivityEditStatusBinding>inflateInternal(inflater, com.evroza.digipartner.R.layout.activity_edit_status, null, false, component);
  }
  public static ActivityEditStatusBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  public static ActivityEditStatusBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes that the binding found for this view and layout id is this type.
    return (ActivityEditStatusBinding)bind(component, view, com.evroza.digipartner.R.layout.activity_edit_status);
  }
}
