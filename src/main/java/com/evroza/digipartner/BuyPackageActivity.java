/*
 * A single purchase screen that, depending on the "service" extra, runs one of two price
 * configurators. The marketing configurator has platform checkboxes, a duration spinner and a
 * location radio group. The e-commerce configurator has website, Android and iOS checkboxes that
 * drive feature and addon lists. onCreate calls getIntentData, which calls initialize, which picks
 * one initializer. Each initializer builds its data, attaches adapters and listeners, then checks
 * a default box so those listeners fire once and fill the list and the price. The listeners keep
 * totalAmount current by reading the checkbox state through mBinding. Submit reads the same state
 * into a summary, collects buyer contact details in a dialog and sends the summary by mail.
 */
package com.evroza.digipartner;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.RadioGroup;

import com.afollestad.materialdialogs.MaterialDialog;
import com.evroza.digipartner.Adapters.ECommerceAddonAdapter;
import com.evroza.digipartner.Adapters.ECommerceFeatureAdaptor;
import com.evroza.digipartner.Adapters.PackageDescriptionAdapter;
import com.evroza.digipartner.Database.AccountDBHanlder;
import com.evroza.digipartner.Helper.SweetAlert;
import com.evroza.digipartner.Interface.OnClick;
import com.evroza.digipartner.Model.AccountsModel;
import com.evroza.digipartner.Model.Addon;
import com.evroza.digipartner.Model.Feature;
import com.evroza.digipartner.Model.PackageDesc;
import com.evroza.digipartner.Services.SendMail;
import cn.pedant.SweetAlert.SweetAlertDialog;
import com.evroza.digipartner.databinding.ActivityBuyPackageBinding;
import com.evroza.digipartner.databinding.LayoutBuyerInfoBinding;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * One activity holds the state for both configurators; the mode is chosen once, at creation, from
 * the title, and nothing switches it afterwards.
 */
public class BuyPackageActivity extends AppCompatActivity
{
    /**
     * Per-platform prices that calculatePlatformTotal adds up before the duration multiplier is
     * applied; for example, Facebook plus LinkedIn gives 9000 + 15000 = 24000.
     */
    private static final int instagramAmount = 9000;
    private static final int androidAmount = 30000;
    private static final int facebookAmount = 9000;
    private static final int googleAmount = 9000;
    private static final int linkedinAmount = 15000;
    /**
     * Location surcharges are added after the duration discount, so they are never discounted, and
     * before the 1.18 multiplier is applied.
     */
    private static final int locationIndiaAmount = 0;
    private static final int locationOutsideIndiaAmount = 2000;
    /**
     * Duration codes. They equal the spinner positions 0 to 2, index into durations in Submit, and
     * give the price multiplier durationCount + 1, which is 1, 2 or 3.
     */
    private static final int DURATION_30_DAYS = 0;
    private static final int DURATION_90_DAYS = 1;
    private static final int DURATION_180_DAYS = 2;
    /**
     * Platform ids handed to each PackageDesc when the packs are built.
     */
    private static final int FACEBOOK = 1;
    private static final int INSTAGRAM = 2;
    private static final int GOOGLE = 3;
    private static final int LINKEDIN = 4;
    /**
     * Website and iOS each cost the same as Android (30000); getECommerceTotal adds whichever of
     * the three are checked.
     */
    private static final int websiteAmount = 30000;
    private static final int iosAmount = 30000;

    private ActivityBuyPackageBinding mBinding;
    private String title;
    private SweetAlert sweetAlert;
    /**
     * Caches the last marketing total. getDigitalMarketingTotalAmount overwrites it on every call
     * and then returns it.
     */
    private int digitalMarketingTotalAmount = 0;

    private PackageDesc facebookPack;
    private PackageDesc instagramPack;
    private PackageDesc googlePack;
    private PackageDesc linkedinPack;
    /**
     * Current duration code. It stays 0 (30 days) until the spinner reports a selection, and
     * calculateDiscount, the total and Submit all read it.
     */
    private int durationCount = 0;
    /**
     * Maps a spinner position to its duration code and is filled in the same order as durations.
     */
    private List<Integer> duration;

    /**
     * Summary text built by Submit; the done button appends it to the mail body.
     */
    private String details = "";

    /**
     * Packs for the currently checked platforms, in the order they were checked. It is created
     * lazily in addOrRemoveDescription and handed to the description adapter on every change.
     */
    private List<PackageDesc> packageDescs;
    private PackageDescriptionAdapter mPackageDescriptionAdapter;
    /**
     * Makes initializeAdapter build the description adapter only once, whichever checkbox event
     * arrives first.
     */
    private boolean isAdapterInitialised = false;
    /**
     * Spinner labels. Submit indexes this array by durationCount, which works because the codes
     * equal the label positions.
     */
    private String[] durations;

    //ECommerce Vars
    private List<Addon> basicAddons, websiteAddons, androidAddons, iosAddons, mobileAddons;
    /**
     * The same list object is given to eCommerceAddonAdapter and edited in place. Positions in it
     * are the positions that setAddonChecked receives.
     */
    private List<Addon> addons;
    private List<Feature> basicFeatures, websiteFeatures, androidFeatures, iosFeatures, mobileFeatures;
    private List<Feature> features;
    private ECommerceAddonAdapter eCommerceAddonAdapter;
    private ECommerceFeatureAdaptor eCommerceFeatureAdaptor;
    /**
     * Each flag records whether its group currently sits in features and addons. This way a group
     * is added only once and removed only after it was added.
     */
    private boolean isBasicShown, isWebsiteChecked, isAndroidChecked, isIOSChecked, isMobileChecked;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Every later view access goes through mBinding, so the layout must be bound before
        // getIntentData runs initialize.
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_buy_package);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
        {
            // On API 19 and above the window may lay out beyond the screen bounds, so content can
            // extend under the system bars.
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }
        // The title must be read before it is shown. Without extras it stays "Evroza" and
        // initialize never runs.
        getIntentData();
        mBinding.packageName.setText(title);
    }

    /**
     * A location change recomputes the marketing total so the 2000 surcharge shows at once. Only
     * the two marketing modes wire this listener.
     */
    private void setupRadioButton()
    {
        mBinding.place.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i)
            {
                setDigitalMarketingTotalAmount();
            }
        });
    }

    private void initialize()
    {
        // Any other title leaves id at -1, which matches no case below. Nothing is then set up and
        // neither layout's visibility is changed.
        int id = -1;
        switch (title)
        {
            case "Digital Marketing":
                id = 0;
                break;
            case "Business Promotion":
                id = 1;
                break;
            case "E-Commerce":
                id = 2;
                break;
            case "E-Commerce Platform":
                id = 3;
                break;
            case "Distributor":
                id = 4;
                break;
            case "Multi-Vendor":
                id = 5;
                break;
        }
        // The four e-commerce titles share one setup; they differ only in the heading and in
        // Submit's Service line.
        switch (id)
        {
            case 0:
                initializeDigitalMarketing();
                break;
            case 1:
                initializeBusinessPromotion();
                break;
            case 2:
            case 3:
            case 4:
            case 5:
                initializeECommerce();
                break;
        }
    }

    //Ecommerce
    private void initializeECommerce()
    {
        mBinding.layoutMarketing.setVisibility(View.GONE);
        mBinding.layoutEcommerce.setVisibility(View.VISIBLE);
        // The order matters. The group lists must exist before the adapters, and the adapters
        // before setupPlatformsECommerce, whose final setChecked fires the listener that calls
        // addFeatures on eCommerceFeatureAdaptor.
        createECommerceFeaturesAndAddons();
        initializeECommerceAdapter();
        setupPlatformsECommerce();
    }

    private void initializeECommerceAdapter()
    {
        // features starts empty and is the very list given to the adapter; groups are then added
        // to it and removed from it as platforms change.
        features = new ArrayList<>();
        eCommerceFeatureAdaptor = new ECommerceFeatureAdaptor(this, features);
        mBinding.features.setAdapter(eCommerceFeatureAdaptor);
        addons = new ArrayList<>();
        eCommerceAddonAdapter = new ECommerceAddonAdapter(this, addons);
        mBinding.addons.setAdapter(eCommerceAddonAdapter);

    }

    private void setupPlatformsECommerce()
    {
        // All three checkboxes call the same method. It reconciles the whole state from the three
        // checked values rather than reacting only to the box that changed.
        mBinding.platformWebsite.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked)
            {
                addOrRemoveECommerceFeaturesAndAddons();
            }
        });
        mBinding.platformAndroid.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked)
            {
                addOrRemoveECommerceFeaturesAndAddons();
            }
        });
        mBinding.platformIOS.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked)
            {
                addOrRemoveECommerceFeaturesAndAddons();
            }
        });
        // Checking the website box after the listeners are attached fires one listener. That shows
        // the sections, adds the basic and website groups (12 features, 2 addons) and shows the
        // website price.
        mBinding.platformWebsite.setChecked(true);
    }

    /**
     * Appends the group and hands the same list back so the adapter refreshes. Nothing here blocks
     * duplicates, so callers guard each call with a flag.
     */
    public void addFeatures(List<Feature> ecommerceFeatures)
    {
        features.addAll(ecommerceFeatures);
        eCommerceFeatureAdaptor.setFeatures(features);
    }

    /**
     * removeAll drops every element that equals, by equals, a member of the group. This relies on
     * the group objects created once in createECommerceFeaturesAndAddons being the ones that were
     * added.
     */
    public void removeFeatures(List<Feature> ecommerceFeatures)
    {
        features.removeAll(ecommerceFeatures);
        eCommerceFeatureAdaptor.setFeatures(features);
    }

    public void addAddons(List<Addon> ecommerceAddons)
    {
        addons.addAll(ecommerceAddons);
        eCommerceAddonAdapter.setAddons(addons);
    }

    public void removeAddons(List<Addon> ecommerceAddons)
    {
        addons.removeAll(ecommerceAddons);
        eCommerceAddonAdapter.setAddons(addons);
    }

    /**
     * position indexes addons in its current order. Ticking or unticking an addon only updates its
     * flag and recomputes the e-commerce total.
     */
    public void setAddonChecked(boolean isChecked, int position)
    {
        addons.get(position).setChecked(isChecked);
        setECommerceTotalAmount();
    }

    /**
     * Brings the feature and addon lists into line with the three platform boxes, then recomputes
     * the total.
     */
    private void addOrRemoveECommerceFeaturesAndAddons()
    {
        // If at least one platform is checked, the five sections are shown. If none is, they are
        // only hidden, and the lists and flags keep their contents.
        if (mBinding.platformWebsite.isChecked() || mBinding.platformAndroid.isChecked()
                || mBinding.platformIOS.isChecked())
        {
            mBinding.feature.setVisibility(View.VISIBLE);
            mBinding.features.setVisibility(View.VISIBLE);
            mBinding.addon.setVisibility(View.VISIBLE);
            mBinding.addons.setVisibility(View.VISIBLE);
            mBinding.warning.setVisibility(View.VISIBLE);

            if (mBinding.platformWebsite.isChecked() || mBinding.platformAndroid.isChecked() || mBinding.platformIOS.isChecked())
            {
                // The basic group is common to every platform and is added the first time any
                // platform is checked.
                if (!isBasicShown)
                {
                    addFeatures(basicFeatures);
                    addAddons(basicAddons);
                    isBasicShown = true;
                }
                // The mobile group is shared by Android and iOS. It is added when either is
                // checked and removed only when both are off. For example, with both checked,
                // unchecking iOS drops only the iOS group.
                if (mBinding.platformAndroid.isChecked() || mBinding.platformIOS.isChecked())
                {
                    if (!isMobileChecked)
                    {
                        addFeatures(mobileFeatures);
                        addAddons(mobileAddons);
                        isMobileChecked = true;
                    }
                    if (mBinding.platformAndroid.isChecked())
                    {
                        if (!isAndroidChecked)
                        {
                            addFeatures(androidFeatures);
                            addAddons(androidAddons);
                            isAndroidChecked = true;
                        }
                    }
                    else
                    {
                        if (isAndroidChecked)
                        {
                            removeFeatures(androidFeatures);
                            removeAddons(androidAddons);
                            isAndroidChecked = false;
                        }
                    }
                    if (mBinding.platformIOS.isChecked())
                    {
                        if (!isIOSChecked)
                        {
                            addFeatures(iosFeatures);
                            addAddons(iosAddons);
                            isIOSChecked = true;
                        }
                    }
                    else
                    {
                        if (isIOSChecked)
                        {
                            removeFeatures(iosFeatures);
                            removeAddons(iosAddons);
                            isIOSChecked = false;
                        }
                    }
                }
                else
                {
                    if (isMobileChecked)
                    {
                        removeFeatures(mobileFeatures);
                        removeAddons(mobileAddons);
                        isMobileChecked = false;
                    }
                }
                // The website group is handled on its own, after the mobile groups, so it is
                // appended behind them when it is re-added.
                if (mBinding.platformWebsite.isChecked())
                {
                    if (!isWebsiteChecked)
                    {
                        addFeatures(websiteFeatures);
                        addAddons(websiteAddons);
                        isWebsiteChecked = true;
                    }
                }
                else
                {
                    if (isWebsiteChecked)
                    {
                        removeFeatures(websiteFeatures);
                        removeAddons(websiteAddons);
                        isWebsiteChecked = false;
                    }

                }
            }
            else
            {
                if (isBasicShown)
                {
                    removeFeatures(basicFeatures);
                    removeAddons(basicAddons);
                    isBasicShown = false;
                }
            }
        }
        else
        {
            mBinding.feature.setVisibility(View.GONE);
            mBinding.features.setVisibility(View.GONE);
            mBinding.addon.setVisibility(View.GONE);
            mBinding.addons.setVisibility(View.GONE);
            mBinding.warning.setVisibility(View.GONE);
        }
        // The total is refreshed on every path, including the one that only hides the sections.
        setECommerceTotalAmount();
    }

    /**
     * Builds each group once. The same objects are reused on every add and remove, so removeAll
     * finds them again. Basic holds 11 features, website 1 and mobile 3; the Android and iOS lists
     * stay empty.
     */
    private void createECommerceFeaturesAndAddons()
    {
        basicFeatures = new ArrayList<>();
        websiteFeatures = new ArrayList<>();
        androidFeatures = new ArrayList<>();
        iosFeatures = new ArrayList<>();
        mobileFeatures = new ArrayList<>();
        basicFeatures.add(new Feature("Featured Products"));
        basicFeatures.add(new Feature("Coupons Management"));
        basicFeatures.add(new Feature("Login Option(Email)"));
        basicFeatures.add(new Feature("Product Listing Training"));
        basicFeatures.add(new Feature("Add Up to 100000 and 100 Categories"));
        basicFeatures.add(new Feature("3 Months FREE Maintenance"));
        basicFeatures.add(new Feature("Cash On Delivery(COD)"));
        basicFeatures.add(new Feature("Multiple Slider Banners Support"));
        basicFeatures.add(new Feature("Discount/Price Cut Feature Support"));
        basicFeatures.add(new Feature("Product Review/Rating"));
        basicFeatures.add(new Feature("Compare Products"));
        websiteFeatures.add(new Feature("Feature Single Static Banner"));
        mobileFeatures.add(new Feature("Share Product"));
        mobileFeatures.add(new Feature("Push Notification Feature"));
        mobileFeatures.add(new Feature("Marquee Message"));
        basicAddons = new ArrayList<>();
        websiteAddons = new ArrayList<>();
        androidAddons = new ArrayList<>();
        iosAddons = new ArrayList<>();
        mobileAddons = new ArrayList<>();
        basicAddons.add(new Addon("Payment Gateway", 10000));
        websiteAddons.add(new Addon("SSL Certificate", 5000).setActivateStar(true));
        mobileAddons.add(new Addon("Geo Location Boundary Feature", 3000));
    }

    //Business Promotion
    private void initializeBusinessPromotion()
    {
        mBinding.layoutMarketing.setVisibility(View.VISIBLE);
        mBinding.layoutEcommerce.setVisibility(View.GONE);
        createBusinessPromotionPackages();
        setupPlatforms();
        setupDurationSpinner();
        setupRadioButton();
        // Checking Facebook fires its listener, which creates the description adapter and
        // packageDescs. This must come before the spinner selection, because onItemSelected uses
        // both.
        mBinding.platformFacebook.setChecked(true);
        mBinding.spinnerDuration.setSelection(0, true);
    }

    @SuppressLint("SetTextI18n")
    private void setECommerceTotalAmount()
    {
        // The pattern groups thousands, so 80000 is shown as 80,000 after the rupee string.
        DecimalFormat myFormatter = new DecimalFormat("#,###,###");
        mBinding.totalAmount.setText(getResources().getString(R.string.rupees) + myFormatter.format(getECommerceTotal()));
    }

    /**
     * Sums the checked platforms and takes off 10000 once when more than one is chosen, then adds
     * the checked addons. For example, website plus iOS is 60000, reduced to 50000, and 60000 with
     * the 10000 Payment Gateway. A single platform gives 30000, which is not above 30000, so it is
     * not reduced.
     */
    private int getECommerceTotal()
    {
        int total = 0;
        if (mBinding.platformWebsite.isChecked())
            total += websiteAmount;
        if (mBinding.platformAndroid.isChecked())
            total += androidAmount;
        if (mBinding.platformIOS.isChecked())
            total += iosAmount;
        // more than one platform selected
        if (total > websiteAmount)
            total = total - 10000;
        // addons is null only until initializeECommerceAdapter has run.
        if (addons != null)
            for (Addon addon : addons)
            {
                if (addon.isChecked())
                    total += addon.getAmount();
            }
        return total;
    }

    //Marketing
    private void initializeDigitalMarketing()
    {
        // Does the same as initializeBusinessPromotion except that the pack data differs; the
        // listener and selection order rules below apply equally.
        mBinding.layoutMarketing.setVisibility(View.VISIBLE);
        mBinding.layoutEcommerce.setVisibility(View.GONE);
        // The screen's only Google figures are Business Promotion's: built first, they give the
        // Google box its pack, and the Digital Marketing packs then replace the other three.
        createBusinessPromotionPackages();
        createDigitalMarketingPackages();
        setupPlatforms();
        setupDurationSpinner();
        setupRadioButton();
        mBinding.platformFacebook.setChecked(true);
        mBinding.spinnerDuration.setSelection(0, true);
    }

    /**
     * Builds four packs with three Duration entries each, one per duration code, in code order 0
     * to 2.
     */
    private void createBusinessPromotionPackages()
    {
        List<PackageDesc.Duration> durationsFacebook = new ArrayList<>();
        durationsFacebook.add(new PackageDesc.Duration("No", "75000-80000", "100000-120000"));
        durationsFacebook.add(new PackageDesc.Duration("No", "230000-250000", "360000-380000"));
        durationsFacebook.add(new PackageDesc.Duration("No", "500000-600000", "720000-760000"));
        facebookPack = new PackageDesc("Facebook", durationsFacebook, FACEBOOK);

        List<PackageDesc.Duration> durationsInstagram = new ArrayList<>();
        durationsInstagram.add(new PackageDesc.Duration("No", "75000-80000", "100000-120000"));
        durationsInstagram.add(new PackageDesc.Duration("No", "230000-250000", "360000-380000"));
        durationsInstagram.add(new PackageDesc.Duration("No", "500000-600000", "720000-760000"));
        instagramPack = new PackageDesc("Instagram", durationsInstagram, INSTAGRAM);

        List<PackageDesc.Duration> durationsGoogle = new ArrayList<>();
        durationsGoogle.add(new PackageDesc.Duration("No", "100000-120000", "150000-160000"));
        durationsGoogle.add(new PackageDesc.Duration("No", "300000-360000", "450000-480000"));
        durationsGoogle.add(new PackageDesc.Duration("No", "600000-720000", "900000-960000"));
        googlePack = new PackageDesc("Google", durationsGoogle, GOOGLE);

        List<PackageDesc.Duration> durationsLinkedin = new ArrayList<>();
        durationsLinkedin.add(new PackageDesc.Duration("No", "25000-30000", "30000-35000"));
        durationsLinkedin.add(new PackageDesc.Duration("No", "75000-90000", "90000-100000"));
        durationsLinkedin.add(new PackageDesc.Duration("No", "150000-180000", "180000-200000"));
        linkedinPack = new PackageDesc("LinkedIn", durationsLinkedin, LINKEDIN);
    }

    /**
     * Builds fresh Facebook, Instagram and LinkedIn packs over the earlier ones; these are the
     * objects that addOrRemoveDescription later adds and removes.
     */
    private void createDigitalMarketingPackages()
    {
        List<PackageDesc.Duration> durationsFacebook = new ArrayList<>();
        durationsFacebook.add(new PackageDesc.Duration("45-50", "30000-40000", "90000-100000"));
        durationsFacebook.add(new PackageDesc.Duration("130-160", "100000-130000", "300000-320000"));
        durationsFacebook.add(new PackageDesc.Duration("280-320", "220000-250000", "600000-700000"));
        facebookPack = new PackageDesc("Facebook", durationsFacebook, FACEBOOK);

        List<PackageDesc.Duration> durationsInstagram = new ArrayList<>();
        durationsInstagram.add(new PackageDesc.Duration("45-50", "30000-40000", "90000-100000"));
        durationsInstagram.add(new PackageDesc.Duration("130-160", "100000-130000", "300000-320000"));
        durationsInstagram.add(new PackageDesc.Duration("280-320", "220000-250000", "600000-700000"));
        instagramPack = new PackageDesc("Instagram", durationsInstagram, INSTAGRAM);

        List<PackageDesc.Duration> durationsLinkedin = new ArrayList<>();
        durationsLinkedin.add(new PackageDesc.Duration("10-15", "30000-40000", "90000-100000"));
        durationsLinkedin.add(new PackageDesc.Duration("130-160", "100000-130000", "300000-320000"));
        durationsLinkedin.add(new PackageDesc.Duration("280-320", "220000-250000", "600000-700000"));
        linkedinPack = new PackageDesc("LinkedIn", durationsLinkedin, LINKEDIN);
    }

    private void setupDurationSpinner()
    {
        // Labels and codes are listed in the same order, so spinner position i selects code i.
        durations = new String[]{"30 Days", "90 Days", "180 Days"};
        duration = new ArrayList<>();
        duration.add(DURATION_30_DAYS);
        duration.add(DURATION_90_DAYS);
        duration.add(DURATION_180_DAYS);

        ArrayAdapter adapter = new ArrayAdapter<>(this, R.layout.single_spinner_item, durations);
        mBinding.spinnerDuration.setAdapter(adapter);
        mBinding.spinnerDuration.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
        {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l)
            {
                // Stores the chosen code, then re-sends the selected packs with it to the
                // description adapter and refreshes the price.
                durationCount = duration.get(i);
                mPackageDescriptionAdapter.changeList(packageDescs, durationCount);
                setDigitalMarketingTotalAmount();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView)
            {
            }
        });
    }

    /**
     * Starts the adapter with an empty list and the 30-day code; addOrRemoveDescription supplies
     * the real list right afterwards.
     */
    private void initializeAdapter()
    {
        if (!isAdapterInitialised)
        {
            mPackageDescriptionAdapter = new PackageDescriptionAdapter(this, new ArrayList<PackageDesc>(), DURATION_30_DAYS);
            mBinding.desc.setAdapter(mPackageDescriptionAdapter);
            isAdapterInitialised = true;
        }
    }

    /**
     * Syncs packageDescs with the four platform boxes. Each pack appears at most once, and a newly
     * checked one goes to the end. The result is pushed to the adapter with the current duration.
     */
    private void addOrRemoveDescription()
    {
        initializeAdapter();
        if (packageDescs == null)
            packageDescs = new ArrayList<>();
        if (mBinding.platformFacebook.isChecked())
        {
            if (!packageDescs.contains(facebookPack))
                packageDescs.add(facebookPack);
        }
        else
        {
            if (packageDescs.contains(facebookPack))
                packageDescs.remove(facebookPack);
        }
        if (mBinding.platformInstagram.isChecked())
        {
            if (!packageDescs.contains(instagramPack))
                packageDescs.add(instagramPack);
        }
        else
        {
            if (packageDescs.contains(instagramPack))
                packageDescs.remove(instagramPack);
        }
        if (mBinding.platformGoogle.isChecked())
        {
            if (!packageDescs.contains(googlePack))
                packageDescs.add(googlePack);
        }
        else
        {
            if (packageDescs.contains(googlePack))
                packageDescs.remove(googlePack);
        }
        if (mBinding.platformLinkedin.isChecked())
        {
            if (!packageDescs.contains(linkedinPack))
                packageDescs.add(linkedinPack);
        }
        else
        {
            if (packageDescs.contains(linkedinPack))
                packageDescs.remove(linkedinPack);
        }
        mPackageDescriptionAdapter.changeList(packageDescs, durationCount);
    }


    @SuppressLint("SetTextI18n")
    private void setDigitalMarketingTotalAmount()
    {
        DecimalFormat myFormatter = new DecimalFormat("#,###,###");
        mBinding.totalAmount.setText(getResources().getString(R.string.rupees) + myFormatter.format(getDigitalMarketingTotalAmount()));
    }

    /**
     * Each box recomputes the price and the pack list. Then, after 500 ms, it re-checks itself if
     * the other three are all unchecked, so one platform always stays selected. Re-checking fires
     * the same listener again, which restores the price and the pack. For example, unchecking the
     * only checked box makes the total drop briefly and then come back.
     */
    private void setupPlatforms()
    {
        mBinding.platformFacebook.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked)
            {
                setDigitalMarketingTotalAmount();
                addOrRemoveDescription();
                new Handler().postDelayed(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        // setChecked(true) on a box that is already checked changes nothing and
                        // fires no listener, so the check only acts after an uncheck.
                        if (!mBinding.platformInstagram.isChecked() && !mBinding.platformGoogle.isChecked()
                                && !mBinding.platformLinkedin.isChecked())
                            mBinding.platformFacebook.setChecked(true);
                    }
                }, 500);
            }
        });
        mBinding.platformInstagram.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked)
            {
                setDigitalMarketingTotalAmount();
                addOrRemoveDescription();
                new Handler().postDelayed(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        if (!mBinding.platformFacebook.isChecked() && !mBinding.platformGoogle.isChecked()
                                && !mBinding.platformLinkedin.isChecked())
                            mBinding.platformInstagram.setChecked(true);
                    }
                }, 500);
            }
        });
        mBinding.platformGoogle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked)
            {
                setDigitalMarketingTotalAmount();
                addOrRemoveDescription();
                new Handler().postDelayed(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        if (!mBinding.platformInstagram.isChecked() && !mBinding.platformFacebook.isChecked()
                                && !mBinding.platformLinkedin.isChecked())
                            mBinding.platformGoogle.setChecked(true);
                    }
                }, 500);
            }
        });
        mBinding.platformLinkedin.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked)
            {
                setDigitalMarketingTotalAmount();
                addOrRemoveDescription();
                new Handler().postDelayed(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        if (!mBinding.platformInstagram.isChecked() && !mBinding.platformGoogle.isChecked()
                                && !mBinding.platformFacebook.isChecked())
                            mBinding.platformLinkedin.setChecked(true);
                    }
                }, 500);
            }
        });

    }

    /**
     * The result is (platform sum × (durationCount + 1) − discount + location) × 1.18, rounded.
     * For example, Facebook and Instagram for 90 days outside India: 18000 × 2 = 36000, minus 1080
     * gives 34920, plus 2000 gives 36920, and × 1.18 = 43565.6, which rounds to 43566.
     */
    private int getDigitalMarketingTotalAmount()
    {
        int amount = getDiscountedAmount(calculatePlatformTotal() * (durationCount + 1)) + getLocationAmount();
        // The result is stored through the setter and then read back from the field, so the cached
        // value always matches the value just returned.
        setDigitalMarketingTotalAmount((int) Math.round(amount * 1.18));
        return digitalMarketingTotalAmount;
    }

    public void setDigitalMarketingTotalAmount(int digitalMarketingTotalAmount)
    {
        this.digitalMarketingTotalAmount = digitalMarketingTotalAmount;
    }

    private int getDiscountedAmount(int total)
    {
        return total - calculateDiscount(total);
    }

    /**
     * The discount depends only on durationCount: 0% for 30 days, 3% for 90 days and 6% for 180
     * days. The (int) cast truncates, so 27000 × 0.06 gives 1620.
     */
    private int calculateDiscount(int amount)
    {
        switch (durationCount)
        {
            case DURATION_30_DAYS:
                return 0;
            case DURATION_90_DAYS:
                return (int) (amount * 0.03);
            case DURATION_180_DAYS:
                return (int) (amount * 0.06);
        }
        return 0;
    }

    private int calculatePlatformTotal()
    {
        int total = 0;
        if (mBinding.platformFacebook.isChecked())
            total += facebookAmount;
        if (mBinding.platformInstagram.isChecked())
            total += instagramAmount;
        if (mBinding.platformGoogle.isChecked())
            total += googleAmount;
        if (mBinding.platformLinkedin.isChecked())
            total += linkedinAmount;
        return total;
    }

    /**
     * The 2000 surcharge applies only when "outside" is checked and "India" is not. Any other
     * state, including neither being checked, adds 0.
     */
    private int getLocationAmount()
    {
        if (!mBinding.india.isChecked() && mBinding.outsideIndia.isChecked())
            return locationOutsideIndiaAmount;
        else
        {
            return locationIndiaAmount;
        }
    }

    /**
     * The title defaults to a fixed name. When extras exist, the "service" string replaces it and
     * initialize builds the matching configurator right here, inside onCreate.
     */
    public void getIntentData()
    {
        Bundle bundle = getIntent().getExtras();
        title = "Evroza";
        if (bundle != null)
        {
            title = bundle.getString("service");
            initialize();
        }
    }

    /**
     * Builds the summary from whichever layout is visible, then opens the contact dialog. The
     * summary is fixed at this point, so later changes on the screen are not sent.
     */
    public void Submit(View view)
    {
        // The marketing line keeps a trailing ", " after the last platform, and the amount is
        // recomputed here rather than read from the screen.
        if (mBinding.layoutMarketing.getVisibility() == View.VISIBLE)
            details = "\nService: " + title + "\n" +
                    "Platforms: " + (mBinding.platformFacebook.isChecked() ? "Facebook, " : "") +
                    (mBinding.platformInstagram.isChecked() ? "Instagram, " : "") +
                    (mBinding.platformGoogle.isChecked() ? "Google, " : "") +
                    (mBinding.platformLinkedin.isChecked() ? "LinkedIn, " : "") + "\n" +
                    "Duration: " + durations[durationCount] + "\n" +
                    "Location: " + (mBinding.india.isChecked() ? "India" : "Outside India") + "\n" +
                    "Amount: " + getResources().getString(R.string.rupees) + getDigitalMarketingTotalAmount();
        else
        {
            // Joins the checked addon names with commas, and the substring drops the last comma.
            // For example, "Payment Gateway,SSL Certificate," becomes "Payment Gateway,SSL
            // Certificate". With no addon checked, no Addons line is added.
            String addonsString = "";
            for (Addon addon : addons)
            {
                if (addon.isChecked())
                    addonsString += addon.getName() + ",";
            }
            if (!addonsString.equals(""))
                addonsString = "\nAddons: " + addonsString.substring(0, addonsString.length() - 1);
            details = "\nService: " + title + "\n" +
                    "Platform: " + (mBinding.platformWebsite.isChecked() ? "|Website|" : "") +
                    (mBinding.platformAndroid.isChecked() ? "|Android|" : "") +
                    (mBinding.platformIOS.isChecked() ? "|IOS|" : "") + addonsString + "\n" +
                    "Amount: " + getResources().getString(R.string.rupees) + getECommerceTotal();
        }
        final MaterialDialog customDialog = new MaterialDialog.Builder(this)
                .customView(R.layout.layout_buyer_info, false)
                .build();
        // Binding the dialog's custom view gives typed access to its name, phone, mail and done
        // views.
        final LayoutBuyerInfoBinding layoutBuyerInfoBinding = DataBindingUtil.bind(customDialog.getCustomView());

        AccountDBHanlder handler = new AccountDBHanlder(this);
        // When the "User" preferences hold an "ID", the stored account fills in the name, phone
        // and mail. Otherwise the fields start empty.
        SharedPreferences preferences = getSharedPreferences("User", MODE_PRIVATE);
        String id = preferences.getString("ID", null);
        if (id != null)
        {
            AccountsModel account = handler.getAccount(id);
            layoutBuyerInfoBinding.name.setText(account.getName());
            layoutBuyerInfoBinding.phone.setText(account.getPhoneNumber());
            layoutBuyerInfoBinding.mail.setText(account.getOwnerEmail());
        }

        // Any edit clears the error that the done check may have set on this field; the phone
        // field below works the same way.
        layoutBuyerInfoBinding.name.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2)
            {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2)
            {
                if (charSequence != null)
                    layoutBuyerInfoBinding.name.setError(null);
            }

            @Override
            public void afterTextChanged(Editable editable)
            {

            }
        });
        layoutBuyerInfoBinding.phone.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2)
            {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2)
            {
                if (charSequence != null)
                    layoutBuyerInfoBinding.phone.setError(null);
            }

            @Override
            public void afterTextChanged(Editable editable)
            {

            }
        });
        // The name is checked first and then the phone; the mail is optional and never blocks
        // sending.
        layoutBuyerInfoBinding.done.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // An empty name flags the phone too when it is also empty, so one tap shows both
                // errors, but only the name field takes focus.
                if (layoutBuyerInfoBinding.name.getText().toString().equals(""))
                {
                    layoutBuyerInfoBinding.name.setError("Please provide a name");
                    layoutBuyerInfoBinding.name.requestFocus();
                    if (layoutBuyerInfoBinding.phone.getText().toString().equals(""))
                        layoutBuyerInfoBinding.phone.setError("Please provide a phone");
                }
                else if (layoutBuyerInfoBinding.phone.getText().toString().equals(""))
                {
                    layoutBuyerInfoBinding.phone.setError("Please provide a phone");
                    layoutBuyerInfoBinding.phone.requestFocus();
                }
                else
                {
                    // The dialog closes before sending, and from here the outcome is reported only
                    // through the sweet alerts.
                    customDialog.dismiss();
                    sweetAlert = new SweetAlert(BuyPackageActivity.this);
                    // The mail line is added only when a mail was entered.
                    String mail = !layoutBuyerInfoBinding.mail.getText().toString().equals("") ?
                            "\n Mail: " + layoutBuyerInfoBinding.mail.getText().toString() : "";
                    String message = "New Registration\n" +
                            "Name: " + layoutBuyerInfoBinding.name.getText().toString() + "\n" +
                            "Phone: " + layoutBuyerInfoBinding.phone.getText().toString() + mail +
                            details;
                    Log.e("Message", message);
                    // The callback casts its argument to Boolean. true shows a success alert whose
                    // Ok closes the activity. Anything else shows an error alert with no action,
                    // so the screen stays open and Submit can be tried again.
                    OnClick onClick = new OnClick()
                    {
                        @Override
                        public void onClick(Object object)
                        {
                            if ((Boolean) object)
                            {
                                sweetAlert.showWithClickListener("Thank you!",
                                        "Our Team will contact you shortly", SweetAlertDialog.SUCCESS_TYPE, "Ok", new SweetAlertDialog.OnSweetClickListener()
                                        {
                                            @Override
                                            public void onClick(SweetAlertDialog sweetAlertDialog)
                                            {
                                                sweetAlertDialog.dismissWithAnimation();
                                                finish();
                                            }
                                        });
                            }
                            else
                            {
                                sweetAlert.showWithClickListener("Error!",
                                        "Failed to submit! Please try again", SweetAlertDialog.ERROR_TYPE, "Ok", null);
                            }
                        }
                    };
                    // The message goes out through SendMail's execute(), and its result comes back
                    // through the onClick callback above.
                    new SendMail(BuyPackageActivity.this, "New Registration",
                            "sales@shop.example", message, onClick).execute();
                }
            }
        });
        // A transparent window background leaves only the custom layout's own drawing visible
        // around the dialog content.
        customDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        customDialog.show();
    }
}
