/*
 * Stand-in for Google Mobile Ads' InterstitialAd (an ad service, not rebuilt here). Nothing goes
 * over the network: a load completes a moment later on the main thread, and show() of a ready ad
 * shows a blank ad that closes at once. The ad is ready once per load.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable loaded = new Runnable() {
        @Override
        public void run() {
            isLoaded = true;
        }
    };
    private AdListener adListener = new AdListener() {
    };
    private boolean isLoaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest adRequest) {
        isLoaded = false;
        handler.post(loaded);
    }

    public boolean isLoaded() {
        return isLoaded;
    }

    public void show() {
        if (isLoaded) {
            isLoaded = false;
            adListener.onAdClosed();
        }
    }
}
