// Stand-in for Google Mobile Ads' AdListener: the callbacks an ad reports to. Only the members the app calls.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
