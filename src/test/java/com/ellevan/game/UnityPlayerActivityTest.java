/*
 * Checks that the launched layout puts an AdMobNativeFullScreenInterstitial under the id the
 * helper looks up, and that it starts hidden.
 */
package com.ellevan.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.ellevan.game.nativeads.AdMobNativeFullScreenInterstitial;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UnityPlayerActivityTest {

    @Test
    public void startsWithTheAdOverlayHiddenOverTheGame() {
        UnityPlayerActivity activity = Robolectric.setupActivity(UnityPlayerActivity.class);
        View overlay = activity.findViewById(R.id.native_fullscreen_interstitial);
        // The activity's onDestroy casts this view to that type, so any other view here would
        // throw there.
        assertTrue(overlay instanceof AdMobNativeFullScreenInterstitial);
        assertEquals(View.GONE, overlay.getVisibility());
    }
}
