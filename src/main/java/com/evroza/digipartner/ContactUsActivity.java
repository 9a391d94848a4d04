/*
 * Collects an enquiry (name, mail, phone, place and message), mails it in the background, and
 * offers dial, mail and chat shortcuts to support. onCreate wires text watchers that keep
 * isMailValidated and isPhoneValidated in step with the fields, then prefills name, mail and phone
 * from the "User" preferences. contactUs checks the name directly and relies on the two flags
 * before sendMessage runs the mail on a worker thread. That thread posts either a thank-you dialog
 * or an error toast back to the UI thread. getCall, getMail and getWhatsApp each hand off to
 * another app by intent.
 */
package com.evroza.digipartner;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.afollestad.materialdialogs.MaterialDialog;
import com.evroza.digipartner.Services.MailSender;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ContactUsActivity extends AppCompatActivity {
    TextInputLayout name, phone, mail, place, contents;
    /**
     * Both flags change only in the mail and phone watchers, so a field never edited or prefilled
     * stays invalid and blocks sending.
     */
    boolean isPhoneValidated = false;
    boolean isMailValidated = false;
    /**
     * Kept as a field because getWhatsApp uses it to open the chat with a greeting.
     */
    String nameText;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.contact_us_layout);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }
        name = findViewById(R.id.tvName);
        phone = findViewById(R.id.tvPhone);
        mail = findViewById(R.id.tvMail);
        place = findViewById(R.id.tvPlace);
        contents = findViewById(R.id.tvContent);
        SharedPreferences pref = getSharedPreferences("User", MODE_PRIVATE);
        nameText = pref.getString("Name", null);
        String mailText = pref.getString("Email", null);
        String phoneText = pref.getString("Phone", null);


        mail.getEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs on every edit, so the error shows while the address is still incomplete and
                // clears as soon as it matches.
                if (!ValidateEmail(mail.getEditText().getText().toString())) {
                    mail.setError("Enter a Valid mail");
                    isMailValidated = false;
                } else {
                    mail.setError(null);
                    isMailValidated = true;
                }
            }
        });
        phone.getEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!ValidatePhone(phone.getEditText().getText().toString())) {
                    phone.setError("Enter a Valid number");
                    isPhoneValidated = false;
                } else {
                    phone.setError(null);
                    isPhoneValidated = true;
                }
            }
        });
        name.getEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only clears the error; an empty name is flagged in contactUs, not while typing.
                if (!name.getEditText().getText().toString().equals("")) {
                    name.setError(null);
                }
            }
        });
        // Filled after the validators are added, so a prefilled mail and phone are checked.
        if (nameText != null) {
            name.getEditText().setText(nameText);
        }
        if (mailText != null) {
            mail.getEditText().setText(mailText);
        }
        if (phoneText != null) {
            phone.getEditText().setText(phoneText);
        }

    }

    /**
     * Same pattern as BuyerDetailsActivity.validateEmail; change both together so the two screens
     * accept the same mails.
     */
    Boolean ValidateEmail(String mail) {
        Pattern pattern = Pattern
                .compile("^[\\w!#$%&'*+/=?`{|}~^-]+(?:\\.[\\w!#$%&'*+/=?`{|}~^-]+)*@(?:[a-zA-Z0-9-]+\\.)+[a-zA-Z]{2,6}$");
        Matcher matcher = pattern.matcher(mail);
        return matcher.matches();
    }

    /**
     * Example: "+1 23-45" passes, while "-123", a lone "+" and an empty string fail, because the
     * first character after an optional + must be a digit.
     */
    Boolean ValidatePhone(String phoneText) {
        // Digits, with an optional leading + and spaces or dashes between them.
        return phoneText.matches("\\+?[0-9][0-9 -]*");
    }

    public void contactUs(View view) {
        // Name is checked against the current text here, while mail and phone rely on the flags
        // their watchers set.
        if (name.getEditText().getText().toString().isEmpty()) {
            name.setError("Please type your Name");
            Toast.makeText(this, "Please Enter Your Name", Toast.LENGTH_LONG).show();
        } else {
            name.setError(null);
            if (isMailValidated && isPhoneValidated) {
                sendMessage();
            } else {
                Toast.makeText(this, "Please Enter Valid Info", Toast.LENGTH_LONG).show();
            }
        }
    }

    private void sendMessage() {
        // Not cancelable and not closed by outside touches, so the form stays blocked until the
        // send thread reports back.
        final ProgressDialog progress = new ProgressDialog(this);
        progress.setTitle("Sending Email");
        progress.setMessage("Please wait");
        progress.setCanceledOnTouchOutside(false);
        progress.setCancelable(false);
        progress.show();
        // Sending mail waits on the network, so it runs off the UI thread; Looper.prepare attaches
        // a message loop to this worker thread.
        Thread sendMail = new Thread(new Runnable() {
            @Override
            public void run() {
                Looper.prepare();
                try {
                    final MailSender mailSender = new MailSender("app.sender@company.example", "YOUR_MAIL_PASSWORD");
                    // The body lists each field on its own line, read when the thread runs rather
                    // than when send was pressed.
                    mailSender.sendMail("Digital Marketing Enquiry",
                            "Name: " + name.getEditText().getText().toString() + "\n" +
                                    "Email: " + mail.getEditText().getText().toString() + "\n" +
                                    "Phone: " + phone.getEditText().getText().toString() + "\n" +
                                    "Place: " + place.getEditText().getText().toString() + "\n" +
                                    "Message: " + contents.getEditText().getText().toString() + "\n",
                            "app.sender@company.example",
                            "owner@company.example");
                    Log.e("Mail", "Send");
                    // Views may only be touched on the main thread, so the progress dismissal and
                    // the dialog are posted through runOnUiThread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                    progress.dismiss();
                    MaterialDialog dialog = new MaterialDialog.Builder(ContactUsActivity.this)
                            .customView(R.layout.custom_dialog, false)
                            .build();
                    View dialogLayout = dialog.getCustomView();
                    TextView title, content;
                    Button okay, cancel;
                    title = dialogLayout.findViewById(R.id.customTitle);
                    content = dialogLayout.findViewById(R.id.customContent);
                    okay = dialogLayout.findViewById(R.id.customOkay);
                    cancel = dialogLayout.findViewById(R.id.customCancel);

                    okay.setText("Ok");
                    title.setText("Thank You");
                    content.setText("Thank you " + name.getEditText().getText().toString() + " for your Enquiry, Our Team will contact you Shortly");
                    // Only the Ok button is shown and it closes the activity, so the enquiry
                    // cannot be resent from this dialog.
                    cancel.setVisibility(View.GONE);
                    okay.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            finish();
                        }
                    });
                    dialog.setCanceledOnTouchOutside(false);
                    // A transparent window background lets the custom layout's own shape and
                    // corners show.
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                    dialog.show();
                        }
                    });
                } catch (Exception e) {
                    // Any failure while building or sending the mail lands here; the form is left
                    // as typed, so the user can press send again after the toast.
                    Log.e("Mail", "Error: " + e.getMessage());
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            progress.dismiss();
                            Toast.makeText(getApplicationContext(), "Failed Please Try again", Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            }
        });
        sendMail.start();
    }


    //Support Methods
    public void getCall(View view) {
        // ACTION_DIAL only opens the dialer with the number filled in; the user still has to place
        // the call.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:+919000000000"));
        startActivity(intent);
    }

    public void getMail(View view) {
        // A mailto URI with ACTION_SENDTO narrows the chooser to mail apps; only the subject is
        // prefilled.
        Intent sendIntent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts(
                "mailto", "support@company.example", null));
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Enquiry");
        startActivity(Intent.createChooser(sendIntent, "Send email"));
    }

    public void getWhatsApp(View view) {
        try {
            String toNumber = "+919000000000";

            // Open a WhatsApp chat with the support number, prefilled with the user's name
            Uri uri = Uri.parse("smsto:" + toNumber);
            Intent smsIntent = new Intent(Intent.ACTION_SENDTO, uri);
            // Without a saved name the body is empty rather than a greeting containing "null".
            if (nameText != null) {
                smsIntent.putExtra("sms_body", "Hi, I'm " + nameText + " \n");
            } else {
                smsIntent.putExtra("sms_body", "");
            }
            // setPackage restricts the intent to that one app, so when it is absent startActivity
            // throws ActivityNotFoundException, caught below with a toast.
            smsIntent.setPackage("com.whatsapp");

            startActivity(smsIntent);
        } catch (android.content.ActivityNotFoundException ex) {
            ex.printStackTrace();
            Toast.makeText(this, "WhatsApp not installed.", Toast.LENGTH_SHORT).show();
        }

    }

}
