/*
 * Plain stand-in for the ad SDK's listener base; the ad SDK is not rebuilt here. a(b) is called
 * when an ad has loaded, a(b, d) when the load fails; b(b) to e(b) tell of the shown ad.
 */
package com.facebook.ads;

public class a_2 {

    public void a(b ad) {
    }

    public void a(b ad, d adError) {
    }

    public void b(b ad) {
    }

    public void c(b ad) {
    }

    public void d(b ad) {
    }

    public void e(b ad) {
    }
}
