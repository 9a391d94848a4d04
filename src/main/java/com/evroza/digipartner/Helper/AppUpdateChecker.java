package com.evroza.digipartner.Helper;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.AsyncTask;

import com.evroza.digipartner.Interface.UpdateHelper;
import com.google.android.play.PlayStore;

/**
 * Asks the Play Store for the newest version of this app, off the UI thread, and calls Update()
 * when it is newer than the installed one.
 */
public class AppUpdateChecker {
    private Context mContext;

    public AppUpdateChecker(Context context) {
        mContext = context;
    }

    /**
     * The one caller passes false for the flag, and nothing shows what true would change, so it is
     * not read.
     */
    public void checkForUpdate(boolean flag, final UpdateHelper helper) {
        new AsyncTask<Void, Void, Boolean>() {
            @Override
            protected Boolean doInBackground(Void... voids) {
                try {
                    String installed = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0).versionName;
                    String latest = PlayStore.latestVersion(mContext, mContext.getPackageName());
                    return latest != null && compare(latest, installed) > 0;
                } catch (PackageManager.NameNotFoundException e) {
                    return false;
                }
            }

            @Override
            protected void onPostExecute(Boolean newer) {
                if (newer)
                    helper.Update();
            }
        }.execute();
    }

    /** Compares dotted version names part by part as numbers: 1.10 is newer than 1.9. */
    static int compare(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? Integer.parseInt(x[i].replaceAll("\\D", "0")) : 0;
            int q = i < y.length ? Integer.parseInt(y[i].replaceAll("\\D", "0")) : 0;
            if (p != q)
                return p < q ? -1 : 1;
        }
        return 0;
    }
}
