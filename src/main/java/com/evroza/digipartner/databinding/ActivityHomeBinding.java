/*
 * Holds typed references to the home layout's views and provides the inflate and bind calls that
 * return this binding type for activity_home. The views include a DrawerLayout with a
 * NavigationView, a vertical ScrollView, a HorizontalScrollView, many ImageView and Button
 * controls, and two GradientTextView fields. The overloads that take no component fetch
 * DataBindingUtil's default component and pass it on to the deprecated overloads. Those overloads
 * call ViewDataBinding with the layout id. A subclass passes every view to the constructor, which
 * stores each one in a final field, so the references stay fixed for the binding's life.
 */
package com.evroza.digipartner.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.cbr.gradienttextview.GradientTextView;

public abstract class ActivityHomeBinding extends android.databinding.ViewDataBinding {
  @NonNull
  public final ImageView businessPromotion;
  @NonNull
  public final ImageView callButton;
  @NonNull
  public final ImageView campaignReport;
  @NonNull
  public final HorizontalScrollView contactUsScroll;
  @NonNull
  public final ImageView currentPackage;
  @NonNull
  public final LinearLayout demoButtons;
  @NonNull
  public final ImageView distributor;
  @NonNull
  public final ImageView downloadDigitalMarketingButton;
  @NonNull
  public final ImageView downloadECommerceButton;
  /**
   * The drawerLayout field is typed as DrawerLayout, which provides the calls for opening and
   * closing the drawer.
   */
  @NonNull
  public final DrawerLayout drawerLayout;
  @NonNull
  public final TextView drawerUserName;
  @NonNull
  public final ImageView eCommerce;
  @NonNull
  public final ImageView eCommercePlatform;
  @NonNull
  public final ImageView emailButton;
  @NonNull
  public final ImageView facebookButton;
  @NonNull
  public final ImageView homeTab;
  @NonNull
  public final TextView homeText;
  @NonNull
  public final LinearLayout layoutUser;
  @NonNull
  public final ImageView leadGeneration;
  @NonNull
  public final ImageView leadSummery;
  @NonNull
  public final Button menuButton;
  @NonNull
  public final LinearLayout menuButtonLayout;
  @NonNull
  public final ImageView messengerButton;
  @NonNull
  public final ImageView multiVendor;
  @NonNull
  public final ImageView myLeads;
  /**
   * The navView field is typed as NavigationView.
   */
  @NonNull
  public final NavigationView navView;
  @NonNull
  public final ImageView rateUsButton;
  @NonNull
  public final Button sampleAdsButton;
  @NonNull
  public final ImageView scheduledTasks;
  @NonNull
  public final ScrollView scrollMain;
  @NonNull
  public final ImageView settings;
  @NonNull
  public final ImageView shareButton;
  @NonNull
  public final Button signInButton;
  @NonNull
  public final ImageView userImage;
  /**
   * userName is a GradientTextView, not a plain TextView, so code that sets its text works with
   * that type.
   */
  @NonNull
  public final GradientTextView userName;
  @NonNull
  public final ImageView websiteButton;
  @NonNull
  public final ImageView whatsAppButton;
  /**
   * wishText is also a GradientTextView.
   */
  @NonNull
  public final GradientTextView wishText;
  /**
   * The parameters are in alphabetical order of the field names, from businessPromotion to
   * wishText, and callers pass them by position. Many neighbouring parameters are ImageView, so
   * swapping two of them compiles but points the fields at the wrong views. Adding a view means
   * inserting its parameter at its sorted place.
   */
  protected ActivityHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView businessPromotion, ImageView callButton, ImageView campaignReport,
      HorizontalScrollView contactUsScroll, ImageView currentPackage, LinearLayout demoButtons,
      ImageView distributor, ImageView downloadDigitalMarketingButton,
      ImageView downloadECommerceButton, DrawerLayout drawerLayout, TextView drawerUserName,
      ImageView eCommerce, ImageView eCommercePlatform, ImageView emailButton,
      ImageView facebookButton, ImageView homeTab, TextView homeText, LinearLayout layoutUser,
      ImageView leadGeneration, ImageView leadSummery, Button menuButton,
      LinearLayout menuButtonLayout, ImageView messengerButton, ImageView multiVendor,
      ImageView myLeads, NavigationView navView, ImageView rateUsButton, Button sampleAdsButton,
      ImageView scheduledTasks, ScrollView scrollMain, ImageView settings, ImageView shareButton,
      Button signInButton, ImageView userImage, GradientTextView userName,
      ImageView websiteButton, ImageView whatsAppButton, GradientTextView wishText) {
    // The base constructor runs before any field is assigned, so these references are null while
    // it executes.
    super(_bindingComponent, _root, _localFieldCount);
    this.businessPromotion = businessPromotion;
    this.callButton = callButton;
    this.campaignReport = campaignReport;
    this.contactUsScroll = contactUsScroll;
    this.currentPackage = currentPackage;
    this.demoButtons = demoButtons;
    this.distributor = distributor;
    this.downloadDigitalMarketingButton = downloadDigitalMarketingButton;
    this.downloadECommerceButton = downloadECommerceButton;
    this.drawerLayout = drawerLayout;
    this.drawerUserName = drawerUserName;
    this.eCommerce = eCommerce;
    this.eCommercePlatform = eCommercePlatform;
    this.emailButton = emailButton;
    this.facebookButton = facebookButton;
    this.homeTab = homeTab;
    this.homeText = homeText;
    this.layoutUser = layoutUser;
    this.leadGeneration = leadGeneration;
    this.leadSummery = leadSummery;
    this.menuButton = menuButton;
    this.menuButtonLayout = menuButtonLayout;
    this.messengerButton = messengerButton;
    this.multiVendor = multiVendor;
    this.myLeads = myLeads;
    this.navView = navView;
    this.rateUsButton = rateUsButton;
    this.sampleAdsButton = sampleAdsButton;
    this.scheduledTasks = scheduledTasks;
    this.scrollMain = scrollMain;
    this.settings = settings;
    this.shareButton = shareButton;
    this.signInButton = signInButton;
    this.userImage = userImage;
    this.userName = userName;
    this.websiteButton = websiteButton;
    this.whatsAppButton = whatsAppButton;
    this.wishText = wishText;
  }
  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // If attachToRoot is true, the inflated layout goes under root. If it is false, root only
    // lends layout parameters, as LayoutInflater does.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflation goes through ViewDataBinding with the activity_home layout id, and the binding it
    // returns is cast to this type.
    return ViewDataBinding.<ActivityHomeBinding>inflateInternal(inflater, com.evroza.digipartner.R.layout.activity_home, root, attachToRoot, component);
  }
  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the inflated tree is returned detached and gets
    // no layout parameters from a container.
    return ViewDataBinding.<ActivityHomeBinding>inflateInternal(inflater, com.evroza.digipartner.R.layout.activity_home, null, false, component);
  }
  public static ActivityHomeBinding bind(@NonNull View view) {
    // Uses DataBindingUtil's default component, then delegates to the two-argument bind.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  public static ActivityHomeBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes that the binding found for this view and the activity_home layout id is of
    // this type.
    return (ActivityHomeBinding)bind(component, view, com.evroza.digipartner.R.layout.activity_home);
  }
}
