/*
 * Callback reporting whether a payment succeeded, along with a message.
 */
package com.evroza.digipartner.Interface;

public interface PaymentListener {
    void onPaymentComplete(boolean isPaymentSuccess, String message);
}
