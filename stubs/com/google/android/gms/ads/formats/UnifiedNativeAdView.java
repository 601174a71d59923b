// Stand-in for the Google Mobile Ads SDK, which is not served: a click on an asset view it was
// given reaches the ad it holds.
package com.google.android.gms.ads.formats;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class UnifiedNativeAdView extends FrameLayout {
    private UnifiedNativeAd nativeAd;

    public UnifiedNativeAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Order-free here; the SDK registers asset views at setNativeAd.
     */
    private void setAssetView(View view) {
        view.setOnClickListener(v -> {
            if (nativeAd != null) {
                nativeAd.click();
            }
        });
    }

    public void setHeadlineView(View view) {
        setAssetView(view);
    }

    public void setBodyView(View view) {
        setAssetView(view);
    }

    public void setCallToActionView(View view) {
        setAssetView(view);
    }

    public void setIconView(View view) {
        setAssetView(view);
    }

    public void setMediaView(MediaView view) {
        setAssetView(view);
    }

    public void setNativeAd(UnifiedNativeAd ad) {
        nativeAd = ad;
    }
}
