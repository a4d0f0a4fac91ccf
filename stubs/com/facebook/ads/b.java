/*
 * Plain stand-in for the ad SDK's ad type; the ad SDK is not rebuilt here.
 */
package com.facebook.ads;

public interface b {
}
