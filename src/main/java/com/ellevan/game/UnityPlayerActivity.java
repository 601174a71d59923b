package com.ellevan.game;

import android.app.Activity;
import android.os.Bundle;

import com.ellevan.game.nativeads.AdMobNativeFullScreenInterstitial;

/**
 * Launcher activity. Its layout holds the game's screen and, over it, the full-screen native ad
 * overlay that InterstitialHelper looks up. The Unity player that draws the game is not part of
 * this code.
 */
public class UnityPlayerActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.unity_player);
    }

    /**
     * Releases the overlay's ad, so a later CallInterstitial shows nothing; the cast needs that id
     * to hold the overlay view.
     */
    @Override
    protected void onDestroy() {
        ((AdMobNativeFullScreenInterstitial) findViewById(R.id.native_fullscreen_interstitial)).onDestroy();
        super.onDestroy();
    }
}
