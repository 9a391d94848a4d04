/*
 * Typed access to the popup_city layout. Its eight views are fixed at construction: a search box,
 * a district spinner, two RecyclerViews for the full city list and the cities already picked, a
 * select-all row and a bar with the done action. Static factories either inflate the layout or
 * attach to a view already built from it. Each shortcut adds DataBindingUtil's default component
 * and forwards to a deprecated overload that calls ViewDataBinding once and casts the result to
 * this type.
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
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.evroza.digipartner.R;

/**
 * The selected cities, the district filter and the city list of popup_city.
 */
public abstract class PopupCityBinding extends ViewDataBinding {

  /**
   * The container that holds the action views; it is exposed so callers can show or hide the whole
   * group.
   */
  @NonNull
  public final LinearLayout buttons;

  /**
   * The list of candidate cities. Adapter and layout manager are the caller's job.
   */
  @NonNull
  public final RecyclerView cityList;

  /**
   * The district filter. Entries and the selection listener are set by the user of the binding.
   */
  @NonNull
  public final Spinner districtSpinner;

  /**
   * Set once in the constructor, like every field here, and never reassigned.
   */
  @NonNull
  public final TextView done;

  /**
   * Row wrapping the select-all action; a separate reference from selectAll, so the two can be
   * hidden separately.
   */
  @NonNull
  public final RelativeLayout layoutAddAll;

  /**
   * The text view inside layoutAddAll.
   */
  @NonNull
  public final TextView selectAll;

  /**
   * A second RecyclerView, separate from cityList, so the picked cities and the candidates can
   * have different adapters.
   */
  @NonNull
  public final RecyclerView selectedCities;

  /**
   * Search input. Any text filtering is wired by the caller, since no listener is set here.
   */
  @NonNull
  public final EditText txtSearch;

  /**
   * Views arrive in alphabetical id order, from buttons to txtSearch, and are stored unchanged.
   */
  protected PopupCityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout buttons,
      RecyclerView cityList,
      Spinner districtSpinner,
      TextView done,
      RelativeLayout layoutAddAll,
      TextView selectAll,
      RecyclerView selectedCities,
      EditText txtSearch) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttons = buttons;
    this.cityList = cityList;
    this.districtSpinner = districtSpinner;
    this.done = done;
    this.layoutAddAll = layoutAddAll;
    this.selectAll = selectAll;
    this.selectedCities = selectedCities;
    this.txtSearch = txtSearch;
  }

  @NonNull
  public static PopupCityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the new view to root; false uses root only for layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PopupCityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.popup_city and returns the binding built for it, which
    // this cast narrows.
    return (PopupCityBinding)ViewDataBinding.inflateInternal(inflater, R.layout.popup_city, root, attachToRoot, component);
  }

  @NonNull
  public static PopupCityBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as a null parent without attaching, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PopupCityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The returned root has no parent, so its layout parameters come only from the layout file.
    return (PopupCityBinding)ViewDataBinding.inflateInternal(inflater, R.layout.popup_city, null, false, component);
  }

  /**
   * The view must come from popup_city.
   */
  public static PopupCityBinding bind(@NonNull View view) {
    // Forwards with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PopupCityBinding bind(@NonNull View view, @Nullable Object component) {
    // Passing the layout id lets the library match the view's tag to this layout before the cast.
    return (PopupCityBinding)bind(component, view, R.layout.popup_city);
  }
}
