/*
 * Base activity that keeps one interstitial ad loading and lets subclasses show it with a callback
 * for when it closes. onCreate creates the ad and requests the first load. Each close requests a
 * fresh ad and then forwards the close to the stored AdClosedListener.
 */
package com.dorrino.hoarding.photoframe;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class InterstitialAdActivity extends AppCompatActivity {
    InterstitialAd mInterstitialAd;

    /**
     * Set by showInterstitialAdWithListener and never cleared, so later closes still reach the
     * last listener given.
     */
    AdClosedListener adClosedListener;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.interstitial_ad_id));

        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // Reloading on close means a later show call can succeed once the new load
                // completes.
                requestNewInterstitial();
                if (adClosedListener != null)
                    adClosedListener.onAdClosed();
            }
        });

        requestNewInterstitial();
    }

    /**
     * Returns false without showing anything when no ad has finished loading, so callers can
     * continue right away.
     */
    protected boolean showInterstitialAd(){
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
            return true;
        }else {
            return false;
        }
    }

    protected boolean showInterstitialAdWithListener(AdClosedListener adClosedListener) {
        this.adClosedListener = adClosedListener;
        return showInterstitialAd();
    }

    private void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("ECDFDBCFBAA8EC46748A938B7ABE76D5")
                .build();

        mInterstitialAd.loadAd(adRequest);
    }

    public interface AdClosedListener {
        void onAdClosed();
    }
}
