/*
 * Wraps the activity's full-screen native ad view: it finds that view in the activity's layout,
 * keeps an ad loading into it, and shows it when the game asks. CallInterstitial shows a loaded ad
 * and returns true; otherwise it starts a load and returns false. Closing the ad notifies
 * InterstitialHelperInterface and drops the view reference, so the next call looks the view up
 * again and requests a new ad. The helper interface must be set before an ad opens or closes,
 * because those callbacks call it directly.
 */
package com.ellevan.game.nativeads;

import android.app.Activity;
import android.util.Log;

import com.ellevan.game.BuildConfig;
import com.ellevan.game.R;

public class InterstitialHelper {

    InterstitialHelperInterface interstitialHelperInterface;
    AdMobNativeFullScreenInterstitial adMobNativeFullScreenInterstitial;

    public InterstitialHelper(Activity mActivity) {
    	activityInstance = mActivity;
    }

    public void setInterstitialHelperInterface(InterstitialHelperInterface interstitialHelperInterface) {
        this.interstitialHelperInterface = interstitialHelperInterface;
    }

    public void LoadAllInterstititalsOnStart() {
        loadNativeFullScreenInterstitial();
    }

    
    /**
     * The ac and adID arguments are not read; the ad unit always comes from BuildConfig.
     */
    public boolean CallInterstitial(Activity ac, String adID) {
        if (CustomNativeInterstitialReadyAnPlayed()) {
            return true;
        } 
        return false;
    }

    /**
     * The view is looked up only once. The activity's content view must already contain
     * native_fullscreen_interstitial, or the lookup returns null. Each call starts a fresh ad
     * request.
     */
    private void loadNativeFullScreenInterstitial() {
        if (activityInstance != null) {
            if (adMobNativeFullScreenInterstitial == null) {
                adMobNativeFullScreenInterstitial = activityInstance.findViewById(R.id.native_fullscreen_interstitial);
                adMobNativeFullScreenInterstitial.setAdMobNativeFullScreenInterface(new AdMobNativeFullScreenInterstitial.AdMobNativeFullScreenInterface() {
					public void onInterstitalShown() {
                    }

                    @Override
                    public void onInterstitialClosed() {
                        Log.e("!!!", "i onInterstitialClosed");
                        interstitialHelperInterface.InterstitialClosed();
                        // While the field is null, isShown and onBackPressed return false until
                        // the view is looked up again.
                        adMobNativeFullScreenInterstitial = null;
                    }

                    @Override
                    public void onInterstitialFailedToLoad() {
                    }

                    @Override
                    public void onInterstitialLoaded() {
                    }

                    @Override
                    public void OnNativeOpened() {
                        Log.e("!!!", "i OnNativeOpened");

                        interstitialHelperInterface.OnNativeOpened();
                    }
                });
            }
            adMobNativeFullScreenInterstitial.LoadNativeAd(activityInstance, BuildConfig.ADM_NATIVE_FUll_Interstial);
        }
   }

    /**
     * For example, a first call with nothing loaded returns false and starts a request. A later
     * call, after the ad has arrived, shows it and returns true.
     */
    private boolean CustomNativeInterstitialReadyAnPlayed() {
        if (adMobNativeFullScreenInterstitial != null && adMobNativeFullScreenInterstitial.isNativeAdLoaded()) {
            adMobNativeFullScreenInterstitial.ShowInterstitial();
            return true;
        } else {
            loadNativeFullScreenInterstitial();
        }
        return false;
    }


    /**
     * Returns true when it consumed the back press by closing a visible ad, so the caller should
     * skip its own back handling.
     */
    public boolean onBackPressed() {
        if (adMobNativeFullScreenInterstitial != null && adMobNativeFullScreenInterstitial.isVisible()) {
            adMobNativeFullScreenInterstitial.CloseInterstititial();
            return true;
        }
        return false;
    }

    public boolean isShown() {
        return adMobNativeFullScreenInterstitial != null && adMobNativeFullScreenInterstitial.isVisible();
    }


    public interface InterstitialHelperInterface {

        void OnNativeOpened();

        void InterstitialClosed();

        void ImageUseInterstitialFinished();
    }

	/**
	 * Set by the constructor. If it is null, loading does nothing.
	 */
	public Activity activityInstance = null;

}
