/*
 * Builds an f from the context and a fixed ID string, keeps it in a static field shared by all
 * callers, attaches an a_2 listener and then calls a() on it. Each loadAd call replaces the stored
 * instance.
 */
package batterysaver.ipower.com.myapplication.util;

import android.content.Context;

import com.facebook.ads.a_2;
import com.facebook.ads.b;
import com.facebook.ads.d;
import com.facebook.ads.f;

public class AdsLoader {

    private static f interstitialAd;

    public static void loadAd(Context context) {

        interstitialAd = new f(context, "396496307435914_396496600769218");

        // Set listeners for the Interstitial Ad
        interstitialAd.a(new a_2() {

            @Override
            public void a(b ad) {
                super.a(ad);
                // When a(b) fires, b() is called on whatever instance the static field holds at
                // that moment.
                interstitialAd.b();
            }

            @Override
            public void a(b ad, d adError) {
                super.a(ad, adError);
            }

            @Override
            public void b(b ad) {
                super.b(ad);
            }

            @Override
            public void c(b ad) {
                super.c(ad);
            }

            @Override
            public void d(b ad) {
                super.d(ad);
            }

            @Override
            public void e(b ad) {
                super.e(ad);
            }
        });
        // Called only after the listener is attached, so no callback is missed.
        interstitialAd.a();

    }
}
