// Stand-in for the Google Mobile Ads SDK, which is not served: an ad made by the caller of
// AdLoader.serve, with the assets the code reads.
package com.google.android.gms.ads.formats;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.VideoController;

public class UnifiedNativeAd {
    private final String headline;
    private final String body;
    private final String callToAction;
    private final NativeAd.Image icon;
    private final VideoController videoController = new VideoController();
    private AdListener adListener;

    public UnifiedNativeAd(String headline, String body, String callToAction, NativeAd.Image icon) {
        this.headline = headline;
        this.body = body;
        this.callToAction = callToAction;
        this.icon = icon;
    }

    public String getHeadline() {
        return headline;
    }

    public String getBody() {
        return body;
    }

    public String getCallToAction() {
        return callToAction;
    }

    public NativeAd.Image getIcon() {
        return icon;
    }

    public VideoController getVideoController() {
        return videoController;
    }

    /** Set by AdLoader when this ad answers a load: the listener that hears its clicks. */
    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /** The player opens the ad, leaves the game and comes back, as the SDK reports it. */
    void click() {
        if (adListener != null) {
            adListener.onAdOpened();
            adListener.onAdLeftApplication();
            adListener.onAdClosed();
        }
    }

    /**
     * Only drops the listener so later clicks reach no one; the SDK's destroy releases the ad.
     */
    public void destroy() {
        adListener = null;
    }

    public interface OnUnifiedNativeAdLoadedListener {
        void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd);
    }
}
