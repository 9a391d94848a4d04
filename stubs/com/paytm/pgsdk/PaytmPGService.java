// Stand-in for the Paytm payment gateway SDK (a billing service, not served): no payment is ever
// taken, so every transaction is answered unpaid, on the main thread, as the gateway answers.
package com.paytm.pgsdk;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.Map;

public class PaytmPGService {
    /** Never set by the app: the gateway here takes no money. */
    private static boolean paid;

    public void startPaymentTransaction(Map<String, String> order, final PaytmPaymentTransactionCallback callback) {
        final Bundle response = new Bundle();
        response.putString("ORDERID", order.get("ORDER_ID"));
        response.putString("TXNAMOUNT", order.get("TXN_AMOUNT"));
        response.putString("STATUS", paid ? "TXN_SUCCESS" : "TXN_FAILURE");
        response.putString("RESPMSG", paid ? "Txn Success" : "The payment gateway is not available.");
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onTransactionResponse(response);
            }
        });
    }
}
