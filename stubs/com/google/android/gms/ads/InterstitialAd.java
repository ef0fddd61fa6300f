// Stand-in for the full-screen ad of Google's ads SDK, which no registry here serves. There is no
// ad network here: loadAd fetches nothing, isLoaded() answers false and the listener is never
// called, so show() is never reached.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void loadAd(AdRequest request) {
    }

    public void setAdListener(AdListener listener) {
    }

    /**
     * Always false here, while the SDK answers true once an ad has loaded.
     */
    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }
}
