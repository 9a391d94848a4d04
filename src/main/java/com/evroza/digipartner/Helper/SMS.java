/*
 * Posts the number and message as form fields to the gateway through the app's shared Volley
 * queue. Volley calls the listener with the response body, or the error listener on failure, on
 * the main thread.
 */
package com.evroza.digipartner.Helper;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.evroza.digipartner.AppController;

import java.util.HashMap;
import java.util.Map;

/**
 * Sends a text message through the SMS gateway's HTTP API.
 */
public class SMS {
    private static final String GATEWAY = "https://sms.gateway.example/send";

    public void send(Context context, final String number, final String message,
                     Response.Listener<String> listener, Response.ErrorListener errorListener) {
        AppController.getInstance().addToRequestQueue(new StringRequest(Request.Method.POST, GATEWAY, listener, errorListener) {
            @Override
            protected Map<String, String> getParams() {
                // Volley reads getParams when it builds the POST body, so the values captured at
                // send time are the ones sent.
                Map<String, String> params = new HashMap<>();
                params.put("number", number);
                params.put("message", message);
                return params;
            }
        });
    }
}
