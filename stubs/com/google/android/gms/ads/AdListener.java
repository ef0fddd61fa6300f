// Stand-in for the ad listener of Google's ads SDK, which no registry here serves. No ad ever
// loads here, so nothing calls it.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }
}
