/*
 * Turns an inflated layout's root view into the matching binding object, and translates tag
 * strings and binding ids back into layout ids and names. getDataBinder first maps the R.layout
 * resource id to a small internal constant through INTERNAL_LAYOUT_ID_LOOKUP. It then checks the
 * root view's tag against the expected "layout/<name>_0" string before it constructs the binding.
 * getLayoutId runs the other way, from a tag string to a resource id, through InnerLayoutIdLookup,
 * and convertBrIdToString reads InnerBrLookup. All three tables are static, filled by static
 * initializers and only read by the methods here, so callers need no particular call order.
 */
package com.evroza.digipartner;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import com.evroza.digipartner.databinding.ActivityAccountSettingsBindingImpl;
import com.evroza.digipartner.databinding.ActivityAddLeadBindingImpl;
import com.evroza.digipartner.databinding.ActivityBuyPackageBindingImpl;
import com.evroza.digipartner.databinding.ActivityBuyerDetailsBindingImpl;
import com.evroza.digipartner.databinding.ActivityEditStatusBindingImpl;
import com.evroza.digipartner.databinding.ActivityHomeBindingImpl;
import com.evroza.digipartner.databinding.ActivityLeadRequirementsBindingImpl;
import com.evroza.digipartner.databinding.ActivityLoginBindingImpl;
import com.evroza.digipartner.databinding.ActivityMainBindingImpl;
import com.evroza.digipartner.databinding.ActivityProfileBindingImpl;
import com.evroza.digipartner.databinding.ItemBuilderBindingImpl;
import com.evroza.digipartner.databinding.ItemCityBindingImpl;
import com.evroza.digipartner.databinding.ItemDescriptionBindingImpl;
import com.evroza.digipartner.databinding.ItemEmployeeBindingImpl;
import com.evroza.digipartner.databinding.ItemLeadPopupBindingImpl;
import com.evroza.digipartner.databinding.ItemSelectedCityBindingImpl;
import com.evroza.digipartner.databinding.ItemServiceBindingImpl;
import com.evroza.digipartner.databinding.ItemSingleCheckboxTextBindingImpl;
import com.evroza.digipartner.databinding.ItemSingleTextWithIconBindingImpl;
import com.evroza.digipartner.databinding.LayoutBuyerInfoBindingImpl;
import com.evroza.digipartner.databinding.PopupAddCityBindingImpl;
import com.evroza.digipartner.databinding.PopupAddServiceBindingImpl;
import com.evroza.digipartner.databinding.PopupBuildersBindingImpl;
import com.evroza.digipartner.databinding.PopupChangePasswordBindingImpl;
import com.evroza.digipartner.databinding.PopupCityBindingImpl;
import com.evroza.digipartner.databinding.PopupForgotPasswordBindingImpl;
import com.evroza.digipartner.databinding.PopupServicesBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Each of the 27 layouts appears in four places that must agree: a LAYOUT_ constant, a put into
 * INTERNAL_LAYOUT_ID_LOOKUP, a switch case in getDataBinder, and a tag entry in
 * InnerLayoutIdLookup. Adding or renaming a layout means editing all four, or lookups will return
 * null, 0 or throw.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Internal ids start at 1, not 0, because SparseIntArray.get returns 0 for a missing key and
   * getDataBinder reads 0 as "layout not handled here". The values must stay positive and distinct
   * for the switch to pick the right case.
   */
  private static final int LAYOUT_ACTIVITYACCOUNTSETTINGS = 1;

  private static final int LAYOUT_ACTIVITYADDLEAD = 2;

  private static final int LAYOUT_ACTIVITYBUYPACKAGE = 3;

  private static final int LAYOUT_ACTIVITYBUYERDETAILS = 4;

  private static final int LAYOUT_ACTIVITYEDITSTATUS = 5;

  private static final int LAYOUT_ACTIVITYHOME = 6;

  private static final int LAYOUT_ACTIVITYLEADREQUIREMENTS = 7;

  private static final int LAYOUT_ACTIVITYLOGIN = 8;

  private static final int LAYOUT_ACTIVITYMAIN = 9;

  private static final int LAYOUT_ACTIVITYPROFILE = 10;

  private static final int LAYOUT_ITEMBUILDER = 11;

  private static final int LAYOUT_ITEMCITY = 12;

  private static final int LAYOUT_ITEMDESCRIPTION = 13;

  private static final int LAYOUT_ITEMEMPLOYEE = 14;

  private static final int LAYOUT_ITEMLEADPOPUP = 15;

  private static final int LAYOUT_ITEMSELECTEDCITY = 16;

  private static final int LAYOUT_ITEMSERVICE = 17;

  private static final int LAYOUT_ITEMSINGLECHECKBOXTEXT = 18;

  private static final int LAYOUT_ITEMSINGLETEXTWITHICON = 19;

  private static final int LAYOUT_LAYOUTBUYERINFO = 20;

  private static final int LAYOUT_POPUPADDCITY = 21;

  private static final int LAYOUT_POPUPADDSERVICE = 22;

  private static final int LAYOUT_POPUPBUILDERS = 23;

  private static final int LAYOUT_POPUPCHANGEPASSWORD = 24;

  private static final int LAYOUT_POPUPCITY = 25;

  private static final int LAYOUT_POPUPFORGOTPASSWORD = 26;

  private static final int LAYOUT_POPUPSERVICES = 27;

  /**
   * Keyed by R.layout resource id and valued by the LAYOUT_ constants. The initial capacity of 27
   * equals the number of entries put below, so the array does not need to grow.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(27);

  static {
    // Runs once when the class is initialized, so the table is complete before any getDataBinder
    // call can read it.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_account_settings, LAYOUT_ACTIVITYACCOUNTSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_add_lead, LAYOUT_ACTIVITYADDLEAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_buy_package, LAYOUT_ACTIVITYBUYPACKAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_buyer_details, LAYOUT_ACTIVITYBUYERDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_edit_status, LAYOUT_ACTIVITYEDITSTATUS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_home, LAYOUT_ACTIVITYHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_lead_requirements, LAYOUT_ACTIVITYLEADREQUIREMENTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_profile, LAYOUT_ACTIVITYPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_builder, LAYOUT_ITEMBUILDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_city, LAYOUT_ITEMCITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_description, LAYOUT_ITEMDESCRIPTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_employee, LAYOUT_ITEMEMPLOYEE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_lead_popup, LAYOUT_ITEMLEADPOPUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_selected_city, LAYOUT_ITEMSELECTEDCITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_service, LAYOUT_ITEMSERVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_single_checkbox_text, LAYOUT_ITEMSINGLECHECKBOXTEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_single_text_with_icon, LAYOUT_ITEMSINGLETEXTWITHICON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_buyer_info, LAYOUT_LAYOUTBUYERINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.popup_add_city, LAYOUT_POPUPADDCITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.popup_add_service, LAYOUT_POPUPADDSERVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.popup_builders, LAYOUT_POPUPBUILDERS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.popup_change_password, LAYOUT_POPUPCHANGEPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.popup_city, LAYOUT_POPUPCITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.popup_forgot_password, LAYOUT_POPUPFORGOTPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.popup_services, LAYOUT_POPUPSERVICES);
  }

  /**
   * Builds a binding for a single root view, or returns null when layoutId is not in the table.
   * Example: for R.layout.item_city the lookup yields 12, and the tag must then equal exactly
   * "layout/item_city_0". An ItemCityBindingImpl is then built over the view, while any other
   * non-null tag throws IllegalArgumentException.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Unknown resource ids come back as 0, so this test sends them straight to the null return
    // without reading the view's tag.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A tagless root view of a known layout cannot be checked against the expected tag string.
      // It is treated as a hard failure with RuntimeException rather than a null result.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case compares with equals called on the string literal, so a tag of another type or
      // with a different suffix never matches and reaches the throw. The exception message
      // includes the received tag to show what was actually set.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYACCOUNTSETTINGS: {
          if("layout/activity_account_settings_0".equals(tag)) {
            return new ActivityAccountSettingsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_account_settings is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYADDLEAD: {
          if("layout/activity_add_lead_0".equals(tag)) {
            return new ActivityAddLeadBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_add_lead is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYBUYPACKAGE: {
          if("layout/activity_buy_package_0".equals(tag)) {
            return new ActivityBuyPackageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_buy_package is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYBUYERDETAILS: {
          if("layout/activity_buyer_details_0".equals(tag)) {
            return new ActivityBuyerDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_buyer_details is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYEDITSTATUS: {
          if("layout/activity_edit_status_0".equals(tag)) {
            return new ActivityEditStatusBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_edit_status is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYHOME: {
          if("layout/activity_home_0".equals(tag)) {
            return new ActivityHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_home is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLEADREQUIREMENTS: {
          if("layout/activity_lead_requirements_0".equals(tag)) {
            return new ActivityLeadRequirementsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_lead_requirements is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOGIN: {
          if("layout/activity_login_0".equals(tag)) {
            return new ActivityLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAIN: {
          if("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPROFILE: {
          if("layout/activity_profile_0".equals(tag)) {
            return new ActivityProfileBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_profile is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMBUILDER: {
          if("layout/item_builder_0".equals(tag)) {
            return new ItemBuilderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_builder is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCITY: {
          if("layout/item_city_0".equals(tag)) {
            return new ItemCityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_city is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMDESCRIPTION: {
          if("layout/item_description_0".equals(tag)) {
            return new ItemDescriptionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_description is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMEMPLOYEE: {
          if("layout/item_employee_0".equals(tag)) {
            return new ItemEmployeeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_employee is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMLEADPOPUP: {
          if("layout/item_lead_popup_0".equals(tag)) {
            return new ItemLeadPopupBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_lead_popup is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSELECTEDCITY: {
          if("layout/item_selected_city_0".equals(tag)) {
            return new ItemSelectedCityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_selected_city is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSERVICE: {
          if("layout/item_service_0".equals(tag)) {
            return new ItemServiceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_service is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSINGLECHECKBOXTEXT: {
          if("layout/item_single_checkbox_text_0".equals(tag)) {
            return new ItemSingleCheckboxTextBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_single_checkbox_text is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSINGLETEXTWITHICON: {
          if("layout/item_single_text_with_icon_0".equals(tag)) {
            return new ItemSingleTextWithIconBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_single_text_with_icon is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTBUYERINFO: {
          if("layout/layout_buyer_info_0".equals(tag)) {
            return new LayoutBuyerInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_buyer_info is invalid. Received: " + tag);
        }
        case  LAYOUT_POPUPADDCITY: {
          if("layout/popup_add_city_0".equals(tag)) {
            return new PopupAddCityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for popup_add_city is invalid. Received: " + tag);
        }
        case  LAYOUT_POPUPADDSERVICE: {
          if("layout/popup_add_service_0".equals(tag)) {
            return new PopupAddServiceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for popup_add_service is invalid. Received: " + tag);
        }
        case  LAYOUT_POPUPBUILDERS: {
          if("layout/popup_builders_0".equals(tag)) {
            return new PopupBuildersBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for popup_builders is invalid. Received: " + tag);
        }
        case  LAYOUT_POPUPCHANGEPASSWORD: {
          if("layout/popup_change_password_0".equals(tag)) {
            return new PopupChangePasswordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for popup_change_password is invalid. Received: " + tag);
        }
        case  LAYOUT_POPUPCITY: {
          if("layout/popup_city_0".equals(tag)) {
            return new PopupCityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for popup_city is invalid. Received: " + tag);
        }
        case  LAYOUT_POPUPFORGOTPASSWORD: {
          if("layout/popup_forgot_password_0".equals(tag)) {
            return new PopupForgotPasswordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for popup_forgot_password is invalid. Received: " + tag);
        }
        case  LAYOUT_POPUPSERVICES: {
          if("layout/popup_services_0".equals(tag)) {
            return new PopupServicesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for popup_services is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for ids missing from INTERNAL_LAYOUT_ID_LOOKUP. Every id in that table maps to
    // a switch case that either returns a binding or throws.
    return null;
  }

  /**
   * Multi-root variant of getDataBinder. It returns null for a null or empty array and for unknown
   * layout ids. For a known layout it throws only when the first view has no tag, and otherwise
   * also returns null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Checked first so that views[0] below is never read from a null or empty array.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is read; the remaining views in the array are not examined.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Reverse lookup from a tag string to its R.layout id, returning 0 for a null tag or an unknown
   * string. Example: "layout/popup_city_0" gives R.layout.popup_city, while "layout/popup_city_1"
   * is not a key and gives 0.
   */
  @Override
  public int getLayoutId(String tag) {
    // Returning here also means InnerLayoutIdLookup is not initialized by a call with a null tag.
    if (tag == null) {
      return 0;
    }
    // The map yields null for a missing key, and unboxing that would throw NullPointerException,
    // hence the conditional before returning.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Maps a binding variable id to its name through InnerBrLookup. Only id 0 is registered, as
   * "_all". Any other id returns null, because SparseArray.get yields null for a missing key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Lists the other mappers that cover layouts this one does not. The single entry is the base
   * adapters mapper from the data binding library. A new list and a new mapper instance are
   * created on every call.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 1 matches the single mapper added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holder class whose static block Java runs only when sKeys is first accessed. The name table is
   * therefore built on the first convertBrIdToString call rather than when the outer class loads.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      // Id 0 is the catch-all entry, named "_all". No other binding variable ids are registered in
      // this table.
      sKeys.put(0, "_all");
    }
  }

  /**
   * Same holder pattern. The 27-entry tag table is built on the first getLayoutId call that passes
   * a non-null tag.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Keys are the exact tag strings that getDataBinder expects on root views. Each value is the
     * R.layout id whose switch case checks that same string, so both tables must be changed
     * together when a layout is added or renamed.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(27);

    static {
      sKeys.put("layout/activity_account_settings_0", R.layout.activity_account_settings);
      sKeys.put("layout/activity_add_lead_0", R.layout.activity_add_lead);
      sKeys.put("layout/activity_buy_package_0", R.layout.activity_buy_package);
      sKeys.put("layout/activity_buyer_details_0", R.layout.activity_buyer_details);
      sKeys.put("layout/activity_edit_status_0", R.layout.activity_edit_status);
      sKeys.put("layout/activity_home_0", R.layout.activity_home);
      sKeys.put("layout/activity_lead_requirements_0", R.layout.activity_lead_requirements);
      sKeys.put("layout/activity_login_0", R.layout.activity_login);
      sKeys.put("layout/activity_main_0", R.layout.activity_main);
      sKeys.put("layout/activity_profile_0", R.layout.activity_profile);
      sKeys.put("layout/item_builder_0", R.layout.item_builder);
      sKeys.put("layout/item_city_0", R.layout.item_city);
      sKeys.put("layout/item_description_0", R.layout.item_description);
      sKeys.put("layout/item_employee_0", R.layout.item_employee);
      sKeys.put("layout/item_lead_popup_0", R.layout.item_lead_popup);
      sKeys.put("layout/item_selected_city_0", R.layout.item_selected_city);
      sKeys.put("layout/item_service_0", R.layout.item_service);
      sKeys.put("layout/item_single_checkbox_text_0", R.layout.item_single_checkbox_text);
      sKeys.put("layout/item_single_text_with_icon_0", R.layout.item_single_text_with_icon);
      sKeys.put("layout/layout_buyer_info_0", R.layout.layout_buyer_info);
      sKeys.put("layout/popup_add_city_0", R.layout.popup_add_city);
      sKeys.put("layout/popup_add_service_0", R.layout.popup_add_service);
      sKeys.put("layout/popup_builders_0", R.layout.popup_builders);
      sKeys.put("layout/popup_change_password_0", R.layout.popup_change_password);
      sKeys.put("layout/popup_city_0", R.layout.popup_city);
      sKeys.put("layout/popup_forgot_password_0", R.layout.popup_forgot_password);
      sKeys.put("layout/popup_services_0", R.layout.popup_services);
    }
  }
}
