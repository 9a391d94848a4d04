// Part of the Firebase Authentication stand-in: instead of an SMS, the code is written to the log
// (tag "PhoneAuthProvider") and handed on through onCodeSent's verification id.
package com.google.firebase.auth;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.firebase.FirebaseException;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class PhoneAuthProvider {
    private static final PhoneAuthProvider instance = new PhoneAuthProvider();
    private final Map<String, String> codes = new HashMap<>();
    private final SecureRandom random = new SecureRandom();

    public static PhoneAuthProvider getInstance() {
        return instance;
    }

    public static PhoneAuthCredential getCredential(String verificationId, String code) {
        return new PhoneAuthCredential(verificationId, code);
    }

    public void verifyPhoneNumber(String phoneNumber, long timeout, TimeUnit unit, Activity activity,
                                  OnVerificationStateChangedCallbacks callbacks) {
        verifyPhoneNumber(phoneNumber, timeout, unit, activity, callbacks, null);
    }

    /**
     * Timeout, unit, activity and resend token are ignored here, and onVerificationCompleted is
     * never called, whereas Firebase may finish without a typed code through instant verification
     * or auto-retrieval.
     */
    public void verifyPhoneNumber(final String phoneNumber, long timeout, TimeUnit unit, Activity activity,
                                  final OnVerificationStateChangedCallbacks callbacks, ForceResendingToken token) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!phoneNumber.matches("\\+?\\d{8,15}")) {
                    // A bad number fails with a plain FirebaseException here, whereas Firebase
                    // reports it as a FirebaseAuthInvalidCredentialsException.
                    callbacks.onVerificationFailed(new FirebaseException("Invalid phone number: " + phoneNumber));
                    return;
                }
                String id = Long.toHexString(random.nextLong());
                String code = String.format("%06d", random.nextInt(1000000));
                synchronized (codes) {
                    codes.put(id, code);
                }
                Log.i("PhoneAuthProvider", "Code for " + phoneNumber + ": " + code);
                callbacks.onCodeSent(id, new ForceResendingToken());
            }
        });
    }

    boolean matches(PhoneAuthCredential credential) {
        synchronized (codes) {
            String code = codes.get(credential.verificationId);
            return code != null && code.equals(credential.code);
        }
    }

    public static class ForceResendingToken {
    }

    public abstract static class OnVerificationStateChangedCallbacks {
        public abstract void onVerificationCompleted(PhoneAuthCredential credential);

        public abstract void onVerificationFailed(FirebaseException e);

        public void onCodeSent(String verificationId, ForceResendingToken token) {
        }
    }
}
