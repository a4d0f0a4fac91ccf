/*
 * Plain stand-in for the ad SDK's set-up call; the ad SDK is not rebuilt here and there is no ad
 * server, so there is nothing to set up.
 */
package com.facebook;

public class d {

    public static void a() {
    }
}
