// Stand-in for Google Mobile Ads (not served here): loads later, closes once shown.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AdListener adListener;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /**
     * The real ad fetches over the network and may fail to load; this stub always reports loaded
     * on the next main-looper turn.
     */
    public void loadAd(AdRequest adRequest) {
        handler.post(() -> {
            loaded = true;
            adListener.onAdLoaded();
        });
    }

    public boolean isLoaded() {
        return loaded;
    }

    /**
     * The real ad displays full-screen and closes when the user dismisses it; this stub shows
     * nothing and just posts onAdClosed.
     */
    public void show() {
        loaded = false;
        handler.post(adListener::onAdClosed);
    }
}
