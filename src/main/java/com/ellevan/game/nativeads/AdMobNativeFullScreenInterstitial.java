/*
 * Provides a full-screen overlay view that loads one AdMob unified native ad, binds its headline,
 * body, call-to-action, icon and media into the inflated layout, and shows or hides itself on
 * request. LoadNativeAd starts a request. The loaded callback fills the views, marks adLoaded and
 * starts a timer that clears adLoaded after 59 minutes, so a stale ad is not shown.
 * ShowInterstitial and CloseInterstititial toggle visibility and report to the registered
 * AdMobNativeFullScreenInterface, which must be set before any load because the callbacks call it
 * directly. onDestroy cancels the timer and destroys the held ad.
 */
package com.ellevan.game.nativeads;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.ellevan.game.R;

public class AdMobNativeFullScreenInterstitial extends RelativeLayout {
    public static long interstitialBlockTime = 2000;
    AdMobNativeFullScreenInterface adMobNativeFullScreenInterface;
    TextView ad_headline;
    TextView ad_body;
    TextView ad_call_to_action;
    ImageView ad_icon;
    private UnifiedNativeAdView native_unified_ad_wrap;
    AdLoader adLoader;
    private String nativeAdID;
    AdLoader.Builder builder;
    Context context;
    View ad_content_wrap;
    View dialog_x;
    private UnifiedNativeAd nativeUnifiedAd;
    private Activity activity;
    private View main_view_wrapper;
    /**
     * True only between a successful populate and the next destroyAds or timer expiry. Callers
     * check it through isNativeAdLoaded before showing.
     */
    boolean adLoaded = false;
    Handler handlerForAdmobInvalidation = new Handler();
    Runnable runnableForAdmobInvalidation = new Runnable() {
        @Override
        public void run() {
            adLoaded = false;
        }
    };
    /**
     * 60 * 59 * 1000 = 3,540,000 ms, a minute short of an hour.
     */
    long timeForAdmobInvalidation = 60 * 59 * 1000;

    public AdMobNativeFullScreenInterstitial(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public AdMobNativeFullScreenInterstitial(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    public AdMobNativeFullScreenInterstitial(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init();
    }

    private void StartInvalidationHandler() {
        // Removing first keeps at most one expiry pending, so a reload resets the countdown
        // instead of adding a second timer.
        StopInvalidationHandler();
        handlerForAdmobInvalidation.postDelayed(runnableForAdmobInvalidation, timeForAdmobInvalidation);
    }

    private void StopInvalidationHandler() {
        handlerForAdmobInvalidation.removeCallbacks(runnableForAdmobInvalidation);
    }

    public void setAdMobNativeFullScreenInterface(AdMobNativeFullScreenInterface adMobNativeFullScreenInterface) {
        this.adMobNativeFullScreenInterface = adMobNativeFullScreenInterface;
    }

    public void LoadNativeAd(Activity ac, String adID) {
        // Releases any previous ad and clears adLoaded before the new request, so isNativeAdLoaded
        // reports false until the new ad arrives. With a null activity, only this cleanup happens.
        destroyAds();
        if (ac != null) {
            activity = ac;
            nativeAdID = adID;
            builder = new AdLoader.Builder(activity, nativeAdID);
            builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                @Override
                public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                    nativeUnifiedAd = unifiedNativeAd;
                    populateNativeUnifiedAdView();
                }
            });
            builder.withNativeAdOptions(
                    new NativeAdOptions.Builder()
                            .setVideoOptions(
                                    new VideoOptions.Builder()
                                            .setStartMuted(true)
                                            .build()
                            )
                            .build()
            );
            adLoader = builder.withAdListener(new AdListener() {
                @Override
                public void onAdFailedToLoad(int errorCode) {
                    // A failure is only reported: adLoaded stays false and nothing retries here.
                    adMobNativeFullScreenInterface.onInterstitialFailedToLoad();
                }

                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                    // A closed event from the SDK also hides this overlay and reports the close
                    // through the interface.
                    CloseInterstititial();
                }

                @Override
                public void onAdLeftApplication() {
                    super.onAdLeftApplication();
                }

                @Override
                public void onAdOpened() {
                    super.onAdOpened();
                    adMobNativeFullScreenInterface.OnNativeOpened();
                }

                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();

                }
            }).build();
            adLoader.loadAd(new AdRequest.Builder().addTestDevice("YOUR_TEST_DEVICE_ID").build());

            // This cancels the old countdown. A new one starts only when the next ad is populated.
            StopInvalidationHandler();
        }
    }

    MediaView mediaView;

    private void init() {
        View v = inflate(context, R.layout.native_fullscreen_interstitial, this);
        main_view_wrapper = v.findViewById(R.id.main_view_wrapper);
        // Returning true consumes every touch on the wrapper, so the views beneath the overlay
        // receive none while it is visible.
        main_view_wrapper.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });

        native_unified_ad_wrap = v.findViewById(R.id.native_unified_ad_wrap);
        ad_headline = v.findViewById(R.id.ad_headline);
        // Selecting a TextView lets marquee ellipsizing scroll, if the layout sets it.
        ad_headline.setSelected(true);
        ad_body = v.findViewById(R.id.ad_body);
        ad_body.setSelected(true);
        ad_call_to_action = v.findViewById(R.id.ad_call_to_action);
        ad_call_to_action.setSelected(true);
        ad_icon = v.findViewById(R.id.ad_icon);
        mediaView = v.findViewById(R.id.media_view);

        // This lookup runs on this view, which the inflate call above returned as v, so it
        // searches the same tree.
        ad_content_wrap = findViewById(R.id.ad_content_wrap);
        dialog_x = findViewById(R.id.tap_to_continue_label);
        dialog_x.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                CloseInterstititial();
            }
        });

        // The view starts hidden; only ShowInterstitial makes it visible.
        setVisibility(View.GONE);
    }

    public void onDestroy() {
        StopInvalidationHandler();
        destroyAds();
    }

    private void destroyAds() {
        // destroy releases the SDK's resources for the ad, and nulling the field lets a second
        // call skip it.
        if (nativeUnifiedAd != null) {
            nativeUnifiedAd.destroy();
            nativeUnifiedAd = null;
        }
        adLoaded = false;
    }

    private void populateNativeUnifiedAdView() {
        // Assumes nativeUnifiedAd was set by the load listener just before this call.
        VideoController vc = nativeUnifiedAd.getVideoController();
        vc.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
            @Override
            public void onVideoEnd() {
                super.onVideoEnd();
            }
        });
        // The asset views are registered before setNativeAd so the SDK can attach click and
        // impression handling to them.
        native_unified_ad_wrap.setHeadlineView(ad_headline);
        native_unified_ad_wrap.setBodyView(ad_body);
        native_unified_ad_wrap.setCallToActionView(ad_call_to_action);
        native_unified_ad_wrap.setIconView(ad_icon);
        native_unified_ad_wrap.setMediaView(mediaView);

        ad_headline.setText(nativeUnifiedAd.getHeadline());
        ad_body.setText(nativeUnifiedAd.getBody());
        ad_call_to_action.setText(nativeUnifiedAd.getCallToAction());

        NativeAd.Image icon = nativeUnifiedAd.getIcon();
        // An ad without an icon hides the icon view instead of leaving an image from an earlier
        // ad.
        if (icon != null) {

            ad_icon.setImageDrawable(icon.getDrawable());
            ad_icon.setVisibility(View.VISIBLE);
        } else {
            ad_icon.setVisibility(View.GONE);
        }
        native_unified_ad_wrap.setNativeAd(nativeUnifiedAd);
        // adLoaded is set before onInterstitialLoaded, so a listener that immediately asks
        // isNativeAdLoaded gets true.
        adLoaded = true;
        adMobNativeFullScreenInterface.onInterstitialLoaded();

        // Starts the 59-minute expiry countdown from the moment the ad is loaded into the view.
        StartInvalidationHandler();
    }

    public boolean isNativeAdLoaded() {
        return adLoaded;
    }


    /**
     * Hides the overlay and tells the interface it was closed. adLoaded stays true, but
     * InterstitialHelper drops this view on close, so its next call loads a fresh ad.
     */
    public void CloseInterstititial() {
        StopInvalidationHandler();
        dialog_x.setVisibility(View.GONE);
        adMobNativeFullScreenInterface.onInterstitialClosed();
        setVisibility(View.GONE);
    }

    public void ShowInterstitial() {
        // Stopping the expiry timer keeps the ad from being marked stale while it is shown. No
        // adLoaded check is made here, so callers must check first.
        StopInvalidationHandler();
        dialog_x.setVisibility(View.VISIBLE);
        adMobNativeFullScreenInterface.onInterstitalShown();
        setVisibility(View.VISIBLE);
    }

    /**
     * Reads only this view's own visibility flag, not whether an ancestor is hidden.
     */
    public boolean isVisible() {
        return getVisibility() == View.VISIBLE;
    }

    /**
     * These are the events reported to the host: shown and closed come from
     * Show/CloseInterstititial, loaded comes from populate, and failed and opened come from the
     * AdListener.
     */
    public interface AdMobNativeFullScreenInterface {
        void onInterstitalShown();

        void onInterstitialClosed();

        void onInterstitialLoaded();

        void onInterstitialFailedToLoad();

        void OnNativeOpened();
    }
}
