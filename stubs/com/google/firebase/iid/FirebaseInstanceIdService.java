// Stand-in for the old Firebase Instance ID service (firebase-iid 17 and older, not served):
// Android starts it, and onTokenRefresh is called when the push token changes.
package com.google.firebase.iid;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseInstanceIdService extends Service {
    public void onTokenRefresh() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
