// Stand-in for the Google Mobile Ads SDK, which is not served. There is no ad server: a load is
// answered on the main thread, after loadAd has returned, with the next ad handed to serve(), or
// else with onAdFailedToLoad(ERROR_CODE_NO_FILL).
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

import java.util.ArrayDeque;
import java.util.Queue;

public class AdLoader {
    private static final int ERROR_CODE_NO_FILL = 3;
    private static final Queue<UnifiedNativeAd> served = new ArrayDeque<>();

    private final UnifiedNativeAd.OnUnifiedNativeAdLoadedListener onLoaded;
    private final AdListener adListener;

    private AdLoader(Builder builder) {
        onLoaded = builder.onLoaded;
        adListener = builder.adListener;
    }

    /** Hands the ad that answers one later load. */
    public static void serve(UnifiedNativeAd ad) {
        served.add(ad);
    }

    /**
     * The request is ignored and nothing is fetched, unlike the SDK, which loads an ad for the
     * unit id.
     */
    public void loadAd(AdRequest request) {
        final UnifiedNativeAd ad = served.poll();
        new Handler(Looper.getMainLooper()).post(() -> {
            if (ad == null) {
                adListener.onAdFailedToLoad(ERROR_CODE_NO_FILL);
            } else {
                ad.setAdListener(adListener);
                onLoaded.onUnifiedNativeAdLoaded(ad);
            }
        });
    }

    public static class Builder {
        private UnifiedNativeAd.OnUnifiedNativeAdLoadedListener onLoaded;
        private AdListener adListener;

        public Builder(Context context, String adUnitId) {
        }

        public Builder forUnifiedNativeAd(UnifiedNativeAd.OnUnifiedNativeAdLoadedListener listener) {
            onLoaded = listener;
            return this;
        }

        public Builder withNativeAdOptions(NativeAdOptions options) {
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            adListener = listener;
            return this;
        }

        public AdLoader build() {
            return new AdLoader(this);
        }
    }
}
