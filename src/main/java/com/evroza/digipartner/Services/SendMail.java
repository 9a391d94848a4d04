package com.evroza.digipartner.Services;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.evroza.digipartner.Interface.OnClick;

/**
 * Sends one mail from the app's sender address off the UI thread, then tells the callback on the
 * UI thread whether it went (Boolean.TRUE or Boolean.FALSE).
 */
public class SendMail extends AsyncTask<Void, Void, Boolean> {
    private String subject, to, body;
    private OnClick callback;

    public SendMail(Context context, String subject, String to, String body, OnClick callback) {
        this.subject = subject;
        this.to = to;
        this.body = body;
        this.callback = callback;
    }

    @Override
    protected Boolean doInBackground(Void... voids) {
        try {
            new MailSender("app.sender@company.example", "YOUR_MAIL_PASSWORD").sendMail(subject, body, "app.sender@company.example", to);
            return Boolean.TRUE;
        } catch (Exception e) {
            Log.e("SendMail", "Mail not sent", e);
            return Boolean.FALSE;
        }
    }

    @Override
    protected void onPostExecute(Boolean sent) {
        callback.onClick(sent);
    }
}
