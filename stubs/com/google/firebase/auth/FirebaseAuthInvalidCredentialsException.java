// Part of the Firebase Authentication stand-in.
package com.google.firebase.auth;

import com.google.firebase.FirebaseException;

public class FirebaseAuthInvalidCredentialsException extends FirebaseException {
    public FirebaseAuthInvalidCredentialsException(String code, String message) {
        // Here the code only prefixes the message, whereas Firebase's class returns it from
        // getErrorCode.
        super(code + ": " + message);
    }
}
