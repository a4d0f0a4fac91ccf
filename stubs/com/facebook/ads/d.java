/*
 * Plain stand-in for the ad SDK's ad error; the ad SDK is not rebuilt here.
 */
package com.facebook.ads;

public class d {
    private final String message;

    d(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return message;
    }
}
