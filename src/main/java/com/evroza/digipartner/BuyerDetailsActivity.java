/*
 * Shows a chosen package and its price, collects the buyer's name, mobile, mail and optional
 * company, and takes payment for it. onCreate reads the package from the launching intent and
 * prefills the buyer fields from the "User" preferences. submit validates the form and, when every
 * check passes, proceed builds an order ID and hands everything to Payment. The payment callback
 * chains a notification SMS, then a notification mail, then a success dialog, while a failed
 * payment goes straight to a failure dialog. Pressing Ok in either dialog closes the activity.
 */
package com.evroza.digipartner;

import android.content.Context;
import android.content.SharedPreferences;
import android.databinding.DataBindingUtil;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.evroza.digipartner.Helper.Payment;
import com.evroza.digipartner.Helper.SMS;
import com.evroza.digipartner.Helper.SweetAlert;
import com.evroza.digipartner.Interface.PaymentListener;
import com.evroza.digipartner.Services.MailSender;
import cn.pedant.SweetAlert.SweetAlertDialog;
import com.evroza.digipartner.databinding.ActivityBuyerDetailsBinding;

import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BuyerDetailsActivity extends AppCompatActivity {

    ActivityBuyerDetailsBinding mBinding;
    SharedPreferences preferences;
    /**
     * amount is the price text shown on screen and put into the payment description, while
     * actualAmount is the separate value handed to Payment; the buyer fields start from
     * preferences and are overwritten from the form in submit.
     */
    private String packageName, packageDesc, amount, actualAmount, name, phone, mail, company, orderID;
    private SweetAlert sweetAlert;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_buyer_details);
        // On KitKat and later the window may lay out past the screen edges, under the system bars.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }
        // The same "User" preference file ContactUsActivity reads; setData pulls the saved buyer
        // details from it.
        preferences = getSharedPreferences("User", Context.MODE_PRIVATE);
        sweetAlert = new SweetAlert(this);
        // Must run after preferences is assigned, because getIntentData ends by calling setData,
        // which reads from it.
        getIntentData();
    }

    private void getIntentData() {
        // The launching intent has to carry extras under "name", "desc", "amount" and
        // "actualAmount"; a missing key leaves that field null.
        Bundle bundle = getIntent().getExtras();
        packageName = bundle.getString("name");
        packageDesc = bundle.getString("desc");
        amount = bundle.getString("amount");
        actualAmount = bundle.getString("actualAmount");
        setData();
    }

    /**
     * Only keys present in preferences fill the form; a missing key returns null and leaves that
     * field blank for the buyer to type.
     */
    private void setData() {
        mBinding.packageName.setText(packageName);
        mBinding.packageDesc.setText(packageDesc);
        mBinding.amount.setText(amount);
        name = preferences.getString("Name", null);
        phone = preferences.getString("Phone", null);
        mail = preferences.getString("Email", null);
        company = preferences.getString("Customer", null);
        if (name != null) {
            mBinding.name.getEditText().setText(name);
        }
        if (phone != null) {
            mBinding.mobile.getEditText().setText(phone);
        }
        if (mail != null) {
            mBinding.mail.getEditText().setText(mail);
        }
        if (company != null) {
            mBinding.company.getEditText().setText(company);
        }
    }

    public void submit(View view) {
        // Fields are re-read from the form here, so edits to prefilled values are what get paid
        // and reported.
        name = mBinding.name.getEditText().getText().toString();
        phone = mBinding.mobile.getEditText().getText().toString();
        mail = mBinding.mail.getEditText().getText().toString();
        company = mBinding.company.getEditText().getText().toString();

        // Every check runs even after an earlier one fails, so each invalid field shows its own
        // error at once; focus is requested in mail, phone, name order, so the last failing field
        // keeps it, e.g. a bad mail plus an empty name leaves focus on name.
        boolean isMailValidated, isPhoneValidated, isNameValidated;
        if (mBinding.mail.getEditText().getText().toString().equals("")) {
            mBinding.mail.setError("Please Enter Mail");
            mBinding.mail.getEditText().requestFocus();
            isMailValidated = false;
        } else {
            if (validateEmail(mBinding.mail.getEditText().getText().toString())) {
                mBinding.mail.setError(null);
                isMailValidated = true;
            } else {
                mBinding.mail.setError("Please Enter a Valid Mail");
                mBinding.mail.getEditText().requestFocus();
                isMailValidated = false;
            }
        }
        if (mBinding.mobile.getEditText().getText().toString().equals("")) {
            mBinding.mobile.setError("Please Enter Number");
            mBinding.mobile.getEditText().requestFocus();
            isPhoneValidated = false;
        } else {
            if (validatePhone(mBinding.mobile.getEditText().getText().toString())) {
                mBinding.mobile.setError(null);
                isPhoneValidated = true;
            } else {
                mBinding.mobile.setError("Please Enter a Valid Number");
                mBinding.mobile.getEditText().requestFocus();
                isPhoneValidated = false;
            }
        }
        // Name only has to be non-empty; company is never checked because it is optional.
        if (mBinding.name.getEditText().getText().toString().equals("")) {
            mBinding.name.setError("Please Enter Name");
            mBinding.name.getEditText().requestFocus();
            isNameValidated = false;
        } else {
            mBinding.name.setError(null);
            isNameValidated = true;
        }
        // Payment starts only when all three flags are true; otherwise the shown errors are the
        // only result.
        if (isNameValidated && isMailValidated && isPhoneValidated) {
            proceed();
        }

    }

    private void proceed() {
        // The progress dialog stays up through payment, SMS and mail; each branch of the callback
        // below dismisses it before showing a result dialog.
        sweetAlert.showProgress();
        Random rand = new Random();
        // Generate random integers in range 0 to 9999
        int rand_int = rand.nextInt(10000);
        // Pads the random number to four digits and prefixes the buyer name, e.g. name "Sam" and
        // 42 give "Sam0042".
        orderID = String.format("%04d", rand_int);
        orderID = name + orderID;
        // company comes from the form text, so it is a string here, possibly empty; the reference
        // is "Sam" without a company and "Sam_Shop" with one.
        String referenceID = name;
        if (!company.isEmpty()) {
            referenceID = name + "_" + company;
        }
        // The description combines package name and displayed amount, e.g. "Gold (500)", while
        // actualAmount goes in as its own argument.
        Payment payMethod = new Payment(BuyerDetailsActivity.this,
                orderID,
                name,
                actualAmount,
                packageName + " (" + amount + ")",
                referenceID,
                mail,
                phone,
                new PaymentListener() {
                    @Override
                    public void onPaymentComplete(boolean respond, String msg) {
                        // respond true means Payment reported success; the SMS and mail
                        // notifications happen only in that case.
                        if (respond) {
                            sweetAlert.changeProgressTitle("Notifying Payment");
                            // The SMS outcome decides nothing: the response and error listeners
                            // both send the same mail and show the same success dialog, so a
                            // failed SMS still reports the payment as successful.
                            new SMS().send(BuyerDetailsActivity.this, "9000000000", "New Payment" +
                                    "\nName: " + name +
                                    "\nMobile: " + phone +
                                    "\nPackage" + packageName +
                                    "\nAmount: " + amount, new Response.Listener<String>() {
                                @Override
                                public void onResponse(String response) {
                                    // Mail failures are only caught and printed, so the success
                                    // dialog below appears whether or not the mail went out.
                                    sweetAlert.changeProgressTitle("Confirming Payment");
                                    final MailSender mailSender = new MailSender("app.sender@company.example", "YOUR_MAIL_PASSWORD");
                                    try {
                                        mailSender.sendMail("New Payment",
                                                "New Payment" +
                                                        "\nName: " + name +
                                                        "\nMobile: " + phone +
                                                        "\nPackage" + packageName +
                                                        "\nAmount: " + amount,
                                                "app.sender@company.example",
                                                "owner@company.example");
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    sweetAlert.dismiss();
                                    sweetAlert.showWithClickListener("Payment Success",
                                            "Our Team will Contact you Shortly", 2, "Ok", new SweetAlertDialog.OnSweetClickListener() {
                                                @Override
                                                public void onClick(SweetAlertDialog sweetAlertDialog) {
                                                    sweetAlertDialog.dismissWithAnimation();
                                                    // Ok closes this activity, returning the buyer to
                                                    // the screen that launched it.
                                                    finish();
                                                }
                                            });
                                }
                            }, new Response.ErrorListener() {
                                @Override
                                public void onErrorResponse(VolleyError error) {
                                    // Mirrors onResponse step for step; change the two together
                                    // when altering the message or the dialog.
                                    sweetAlert.changeProgressTitle("Confirming Payment");
                                    final MailSender mailSender = new MailSender("app.sender@company.example", "YOUR_MAIL_PASSWORD");
                                    try {
                                        mailSender.sendMail("New Payment",
                                                "New Payment" +
                                                        "\nName: " + name +
                                                        "\nMobile: " + phone +
                                                        "\nPackage" + packageName +
                                                        "\nAmount: " + amount,
                                                "app.sender@company.example",
                                                "owner@company.example");
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    sweetAlert.dismiss();
                                    sweetAlert.showWithClickListener("Payment Success",
                                            "Our Team will Contact you Shortly", 2, "Ok", new SweetAlertDialog.OnSweetClickListener() {
                                                @Override
                                                public void onClick(SweetAlertDialog sweetAlertDialog) {
                                                    sweetAlertDialog.dismissWithAnimation();
                                                    finish();
                                                }
                                            });
                                }
                            });

                        } else {
                            sweetAlert.dismiss();
                            sweetAlert.showWithClickListener("Payment Failed",
                                    msg.equals("") ? null : msg, 1, "Ok", new SweetAlertDialog.OnSweetClickListener() {
                                        @Override
                                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                                            sweetAlertDialog.dismissWithAnimation();
                                            finish();
                                        }
                                    });
                        }
                    }
                });
        // Everything after this call is driven by the listener above once payWithPayTm reports
        // back.
        payMethod.payWithPayTm();
    }

    /**
     * Accepts a local part of word characters and the listed symbols, split by single dots, then
     * @, then one or more labels of letters, digits or hyphens each ending in a dot, and a final
     * ending of 2 to 6 letters; a doubled dot in the local part or a domain with no dot fails. The
     * pattern is compiled on every call.
     */
    boolean validateEmail(String email) {
        Pattern pattern = Pattern
                .compile("^[\\w!#$%&'*+/=?`{|}~^-]+(?:\\.[\\w!#$%&'*+/=?`{|}~^-]+)*@(?:[a-zA-Z0-9-]+\\.)+[a-zA-Z]{2,6}$");
        Matcher matcher = pattern.matcher(email);
        return matcher.matches();
    }

    /**
     * Accepts one or more ASCII digits and nothing else, with no length limit, so a leading + or
     * any space fails; ContactUsActivity's phone check is looser.
     */
    boolean validatePhone(String mobile) {
        return mobile.matches("[0-9]+");
    }
}
