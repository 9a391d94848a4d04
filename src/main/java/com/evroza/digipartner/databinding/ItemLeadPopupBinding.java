/*
 * Declares 51 public final view references for the item_lead_popup layout: TextViews, EditTexts,
 * ImageViews, a Spinner, two RecyclerViews and several Linear and Relative layouts. It also offers
 * static factories that inflate that layout or bind to a view already inflated from it. All
 * factories pass R.layout.item_lead_popup to ViewDataBinding, substitute DataBindingUtil's default
 * component when none is supplied and cast the result to this type. The protected constructor
 * receives every view in alphabetical parameter order and stores each in the field of the same
 * name, leaving it to a subclass to locate the views.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.evroza.digipartner.R;

public abstract class ItemLeadPopupBinding extends ViewDataBinding {
    @NonNull
    public final ImageView addLocation;
    @NonNull
    public final ImageView assign;
    @NonNull
    public final ImageView budgetIcon;
    /**
     * budgetMin and budgetMax are EditTexts, so their values come from user input through getText
     * and may be empty; the paired budgetMinIcon and budgetMaxIcon are TextViews, not images.
     */
    @NonNull
    public final EditText budgetMax;
    @NonNull
    public final TextView budgetMaxIcon;
    @NonNull
    public final EditText budgetMin;
    @NonNull
    public final TextView budgetMinIcon;
    /**
     * builders and location are RecyclerViews, which show no rows until a caller gives each a
     * layout manager and an adapter.
     */
    @NonNull
    public final RecyclerView builders;
    @NonNull
    public final TextView company;
    /**
     * dualPhone and dualWhatsApp are RelativeLayouts, while singlePhone and singleWhatsApp are
     * ImageViews, so code handling both phone variants works with different view classes.
     */
    @NonNull
    public final RelativeLayout dualPhone;
    @NonNull
    public final TextView dualPhoneNumber;
    @NonNull
    public final RelativeLayout dualWhatsApp;
    @NonNull
    public final TextView dualWhatsAppNumber;
    @NonNull
    public final ImageView editBtn;
    @NonNull
    public final ImageView editService;
    @NonNull
    public final TextView email;
    @NonNull
    public final TextView employee;
    @NonNull
    public final ImageView employeeBtn;
    @NonNull
    public final ImageView employeeIcon;
    @NonNull
    public final ImageView jobIcon;
    @NonNull
    public final RelativeLayout layoutBudget;
    @NonNull
    public final LinearLayout layoutBuilders;
    @NonNull
    public final LinearLayout layoutDualPhone;
    @NonNull
    public final RelativeLayout layoutEmail;
    @NonNull
    public final RelativeLayout layoutLocation;
    @NonNull
    public final RelativeLayout layoutPosition;
    @NonNull
    public final LinearLayout layoutReminder;
    @NonNull
    public final LinearLayout layoutRequirement;
    @NonNull
    public final RelativeLayout layoutServiceType;
    @NonNull
    public final RelativeLayout layoutSinglePhone;
    @NonNull
    public final TextView leadName;
    @NonNull
    public final RecyclerView location;
    @NonNull
    public final ImageView locationIcon;
    @NonNull
    public final ImageView mailIcon;
    @NonNull
    public final ImageView phoneIcon;
    @NonNull
    public final TextView position;
    @NonNull
    public final ImageView reminderBtn;
    @NonNull
    public final ImageView requirementBtn;
    @NonNull
    public final ImageView saveBudget;
    /**
     * saveComment is a LinearLayout while saveBudget is an ImageView; any code that casts these or
     * sets an image on them must respect the declared type.
     */
    @NonNull
    public final LinearLayout saveComment;
    @NonNull
    public final TextView serviceType;
    @NonNull
    public final ImageView serviceTypeIcon;
    @NonNull
    public final ImageView singlePhone;
    @NonNull
    public final TextView singlePhoneNumber;
    @NonNull
    public final ImageView singleWhatsApp;
    @NonNull
    public final ImageView sourceIcon;
    /**
     * A Spinner shows no entries until it is given an adapter, and its selection is delivered
     * through an OnItemSelectedListener.
     */
    @NonNull
    public final Spinner statusSpinner;
    @NonNull
    public final TextView txtCity;
    /**
     * txtComment is the only EditText outside the budget pair; txtCity and txtReminder are plain
     * TextViews.
     */
    @NonNull
    public final EditText txtComment;
    @NonNull
    public final TextView txtReminder;
    @NonNull
    public final ImageView whatsAppIcon;

    /**
     * The view parameters are in alphabetical order, matching the fields, so a subclass must pass
     * each view in exactly this position. Swapping two of the same class, such as budgetMin and
     * budgetMax, still compiles but puts each view in the other's field.
     */
    protected ItemLeadPopupBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView addLocation, ImageView assign, ImageView budgetIcon, EditText budgetMax, TextView budgetMaxIcon, EditText budgetMin, TextView budgetMinIcon, RecyclerView builders, TextView company, RelativeLayout dualPhone, TextView dualPhoneNumber, RelativeLayout dualWhatsApp, TextView dualWhatsAppNumber, ImageView editBtn, ImageView editService, TextView email, TextView employee, ImageView employeeBtn, ImageView employeeIcon, ImageView jobIcon, RelativeLayout layoutBudget, LinearLayout layoutBuilders, LinearLayout layoutDualPhone, RelativeLayout layoutEmail, RelativeLayout layoutLocation, RelativeLayout layoutPosition, LinearLayout layoutReminder, LinearLayout layoutRequirement, RelativeLayout layoutServiceType, RelativeLayout layoutSinglePhone, TextView leadName, RecyclerView location, ImageView locationIcon, ImageView mailIcon, ImageView phoneIcon, TextView position, ImageView reminderBtn, ImageView requirementBtn, ImageView saveBudget, LinearLayout saveComment, TextView serviceType, ImageView serviceTypeIcon, ImageView singlePhone, TextView singlePhoneNumber, ImageView singleWhatsApp, ImageView sourceIcon, Spinner statusSpinner, TextView txtCity, EditText txtComment, TextView txtReminder, ImageView whatsAppIcon) {
        // _localFieldCount is the number of observed data fields; the implementation in this
        // package passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.addLocation = addLocation;
        this.assign = assign;
        this.budgetIcon = budgetIcon;
        this.budgetMax = budgetMax;
        this.budgetMaxIcon = budgetMaxIcon;
        this.budgetMin = budgetMin;
        this.budgetMinIcon = budgetMinIcon;
        this.builders = builders;
        this.company = company;
        this.dualPhone = dualPhone;
        this.dualPhoneNumber = dualPhoneNumber;
        this.dualWhatsApp = dualWhatsApp;
        this.dualWhatsAppNumber = dualWhatsAppNumber;
        this.editBtn = editBtn;
        this.editService = editService;
        this.email = email;
        this.employee = employee;
        this.employeeBtn = employeeBtn;
        this.employeeIcon = employeeIcon;
        this.jobIcon = jobIcon;
        this.layoutBudget = layoutBudget;
        this.layoutBuilders = layoutBuilders;
        this.layoutDualPhone = layoutDualPhone;
        this.layoutEmail = layoutEmail;
        this.layoutLocation = layoutLocation;
        this.layoutPosition = layoutPosition;
        this.layoutReminder = layoutReminder;
        this.layoutRequirement = layoutRequirement;
        this.layoutServiceType = layoutServiceType;
        this.layoutSinglePhone = layoutSinglePhone;
        this.leadName = leadName;
        this.location = location;
        this.locationIcon = locationIcon;
        this.mailIcon = mailIcon;
        this.phoneIcon = phoneIcon;
        this.position = position;
        this.reminderBtn = reminderBtn;
        this.requirementBtn = requirementBtn;
        this.saveBudget = saveBudget;
        this.saveComment = saveComment;
        this.serviceType = serviceType;
        this.serviceTypeIcon = serviceTypeIcon;
        this.singlePhone = singlePhone;
        this.singlePhoneNumber = singlePhoneNumber;
        this.singleWhatsApp = singleWhatsApp;
        this.sourceIcon = sourceIcon;
        this.statusSpinner = statusSpinner;
        this.txtCity = txtCity;
        this.txtComment = txtComment;
        this.txtReminder = txtReminder;
        this.whatsAppIcon = whatsAppIcon;
    }

    @NonNull
    public static ItemLeadPopupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default component. With attachToRoot true the layout is added to root
        // and root is returned by the inflater; with false, root only supplies layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ItemLeadPopupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // inflateInternal inflates the layout and builds its binding; the cast holds because the
        // layout resource is fixed to item_lead_popup.
        return (ItemLeadPopupBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_lead_popup, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemLeadPopupBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ItemLeadPopupBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates with no parent and no attachment, so the layout's root attributes apply only
        // once the returned view is added to a container.
        return (ItemLeadPopupBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_lead_popup, null, false, bindingComponent);
    }
    public static ItemLeadPopupBinding bind(@NonNull View view) {
        // Use this for a view already inflated from item_lead_popup instead of inflating a new
        // one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemLeadPopupBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (ItemLeadPopupBinding)bind(bindingComponent, view, R.layout.item_lead_popup);
    }
}
