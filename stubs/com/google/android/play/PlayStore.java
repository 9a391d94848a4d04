// Stand-in for the Play Store's app listing (a store service that can't be reached here): it
// answers with the version installed on this device, so no update is ever offered.
package com.google.android.play;

import android.content.Context;
import android.content.pm.PackageManager;

public class PlayStore {
    /** The version name the store lists for packageName, or null when it lists none. */
    public static String latestVersion(Context context, String packageName) {
        try {
            return context.getPackageManager().getPackageInfo(packageName, 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
