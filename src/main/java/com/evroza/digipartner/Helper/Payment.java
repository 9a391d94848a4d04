/*
 * Builds the Paytm order map once, in the constructor, with eleven keys. The caller's values go in
 * unchecked, and the rest are fixed. payWithPayTm hands that map to a new PaytmPGService. When the
 * gateway answers, it turns the response into a success flag and a message for the listener.
 */
package com.evroza.digipartner.Helper;

import android.app.Activity;
import android.os.Bundle;

import com.evroza.digipartner.Interface.PaymentListener;
import com.paytm.pgsdk.PaytmPGService;
import com.paytm.pgsdk.PaytmPaymentTransactionCallback;

import java.util.HashMap;

/**
 * The app's side of a Paytm payment: builds the order and reports the gateway's answer once.
 */
public class Payment {
    private static final String MID = "YOUR_PAYTM_MERCHANT_ID";

    private HashMap<String, String> order = new HashMap<>();
    private PaymentListener listener;

    public Payment(Activity context, String orderId, String custName, String txnAmount, String description,
                   String referenceId, String email, String mobile, PaymentListener listener) {
        this.listener = listener;
        order.put("MID", MID);
        order.put("ORDER_ID", orderId);
        // The customer id slot receives the customer's name as passed in, not a numeric id.
        order.put("CUST_ID", custName);
        order.put("TXN_AMOUNT", txnAmount);
        order.put("MERC_UNQ_REF", referenceId);
        order.put("EMAIL", email);
        order.put("MOBILE_NO", mobile);
        order.put("DESCRIPTION", description);
        order.put("CHANNEL_ID", "WAP");
        order.put("INDUSTRY_TYPE_ID", "Retail");
        order.put("WEBSITE", "DEFAULT");
    }

    public void payWithPayTm() {
        new PaytmPGService().startPaymentTransaction(order, new PaytmPaymentTransactionCallback() {
            @Override
            public void onTransactionResponse(Bundle response) {
                String message = response.getString("RESPMSG");
                // Success only when STATUS is exactly TXN_SUCCESS. Any other status, or a missing
                // one, gives false. A missing RESPMSG reaches the listener as an empty string
                // rather than null.
                listener.onPaymentComplete("TXN_SUCCESS".equals(response.getString("STATUS")), message == null ? "" : message);
            }
        });
    }
}
