// Stand-in for the Google Mobile Ads SDK, which is not served here; an ad service is not rebuilt.
package com.google.android.gms.ads;

import android.content.Context;

/** Takes the SDK start-up call and keeps the application id; connects to nothing. */
public class MobileAds {
    private static String applicationId;

    /** Calling it again, as each onCreate does after a rotation, only keeps the id once more. */
    public static void initialize(Context context, String applicationId) {
        MobileAds.applicationId = applicationId;
    }

    /** The id of the last initialize call, or null before the first. */
    public static String getApplicationId() {
        return applicationId;
    }
}
