// Stand-in for the StartApp ad SDK, which no registry here serves: it shows no ads.
package com.startapp.android.publish.adsCommon;

import android.content.Context;

public class StartAppSDK {
    /**
     * Empty in this stub. The real call initialises the SDK with appId.
     */
    public static void init(Context context, String appId, boolean returnAds) {
    }
}
