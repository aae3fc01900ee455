/*
 * Shows an interstitial ad for MainActivity as soon as it finishes loading, then closes the
 * activity's progress dialog and increments the shared AppUtils.showAds counter; load failures are
 * ignored.
 */
package com.elrotor.pencil.sketch.photoeffects;

import com.google.android.gms.ads.AdListener;

////AdmobAds' Listener class
final class AdLoadedListener extends AdListener
{
    final MainActivity activity;

    AdLoadedListener(MainActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onAdFailedToLoad(int errorCode)
    {

    }

    @Override
    public final void onAdLoaded()
    {
        // The ad is shown only when the activity holds an ad and it reports itself loaded.
        if (activity.interstitialAd != null && activity.interstitialAd.isLoaded())
        {
            activity.interstitialAd.show();
            activity.progressDialog.dismiss();
            AppUtils.showAds++;
        }
    }
}
