/*
 * Plain stand-in for the ad SDK's interstitial ad; the ad SDK is not rebuilt here. There is no ad
 * server, so a load answers through the listener's error callback that no ad is available, and
 * show has nothing to show.
 */
package com.facebook.ads;

import android.content.Context;

public class f implements b {
    private a_2 listener;

    public f(Context context, String placementId) {
    }

    public void a(a_2 listener) {
        this.listener = listener;
    }

    public void a() {
        if (listener != null) {
            listener.a(this, new d("No ad available"));
        }
    }

    public void b() {
    }
}
