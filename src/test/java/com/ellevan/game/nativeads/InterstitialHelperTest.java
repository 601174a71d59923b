/*
 * Each test gets a fresh activity, helper and callback log from the field initialisers. setUp
 * records the game's three callbacks, in order, into heard. Ads are queued with AdLoader.serve
 * before the load that should take them; with nothing queued, a load fails with no fill. Loads are
 * answered by a task posted to the main looper, so tests idle it before expecting a loaded ad.
 * idleFor also moves the clock forward, which the 59-minute test uses.
 */
package com.ellevan.game.nativeads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ellevan.game.R;
import com.ellevan.game.UnityPlayerActivity;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The game's calls into InterstitialHelper on the launched activity, with ads from the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class InterstitialHelperTest {

    /**
     * setup() runs the activity through create, start and resume so the overlay is inflated before
     * the helper is built; the controller is kept so one test can destroy the activity.
     */
    private final ActivityController<UnityPlayerActivity> controller =
            Robolectric.buildActivity(UnityPlayerActivity.class).setup();
    private final UnityPlayerActivity activity = controller.get();
    private final InterstitialHelper helper = new InterstitialHelper(activity);
    private final List<String> heard = new ArrayList<>();
    /**
     * A fixed drawable lets the first test assert that this exact object reaches the icon view.
     */
    private final ColorDrawable iconDrawable = new ColorDrawable(0xFFE8A33D);

    @Before
    public void setUp() {
        helper.setInterstitialHelperInterface(new InterstitialHelper.InterstitialHelperInterface() {
            @Override
            public void OnNativeOpened() {
                heard.add("opened");
            }

            @Override
            public void InterstitialClosed() {
                heard.add("closed");
            }

            @Override
            public void ImageUseInterstitialFinished() {
                heard.add("finished");
            }
        });
    }

    private void serve(NativeAd.Image icon) {
        AdLoader.serve(new UnifiedNativeAd("A new story", "Read the first chapter", "Install", icon));
    }

    /**
     * idleFor advances the looper's clock by the duration and runs every task due by then.
     * Duration.ZERO runs only tasks already due, such as a posted load answer.
     */
    private static void idle(Duration duration) {
        shadowOf(Looper.getMainLooper()).idleFor(duration);
    }

    private boolean call() {
        return helper.CallInterstitial(activity, "unused");
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Loads an ad as the game does on start, and shows it. */
    private void show() {
        serve(new NativeAd.Image(iconDrawable));
        helper.LoadAllInterstititalsOnStart();
        // Runs the load answer posted by loadAd; before this the call below would find no ad.
        idle(Duration.ZERO);
        assertTrue(call());
    }

    @Test
    public void aLoadedAdFillsAndShowsTheOverlay() {
        show();
        assertTrue(helper.isShown());
        assertEquals("A new story", text(R.id.ad_headline));
        assertEquals("Read the first chapter", text(R.id.ad_body));
        assertEquals("Install", text(R.id.ad_call_to_action));
        ImageView icon = activity.findViewById(R.id.ad_icon);
        assertEquals(View.VISIBLE, icon.getVisibility());
        assertSame(iconDrawable, icon.getDrawable());
    }

    @Test
    public void withNoAdLoadedACallLoadsOneForTheNext() {
        // No load has been made yet, so the first call is expected to return false and start one.
        // After idling, the queued ad has answered it. Its null icon is expected to leave the icon
        // view GONE.
        serve(null);
        assertFalse(call());
        assertFalse(helper.isShown());
        idle(Duration.ZERO);
        assertTrue(call());
        assertEquals(View.GONE, activity.findViewById(R.id.ad_icon).getVisibility());
    }

    @Test
    public void noFillLeavesNothingToShow() {
        // Nothing is queued, so each load is answered with onAdFailedToLoad and code 3, and the
        // call stays false even after idling.
        assertFalse(call());
        idle(Duration.ZERO);
        assertFalse(call());
        assertFalse(helper.isShown());
    }

    @Test
    public void tapToContinueClosesAndTheNextCallAsksForAFreshAd() {
        show();
        // Closing by the label is expected to report only InterstitialClosed. The next call finds
        // no ad, since the shown one is used up and nothing is queued for a fresh load.
        activity.findViewById(R.id.tap_to_continue_label).performClick();
        assertFalse(helper.isShown());
        assertEquals(List.of("closed"), heard);
        assertFalse(call());
    }

    @Test
    public void backPressClosesOnlyAShownOverlay() {
        // With no overlay shown, back returns false and no callback is heard.
        assertFalse(helper.onBackPressed());
        show();
        assertTrue(helper.onBackPressed());
        assertFalse(helper.isShown());
        assertEquals(List.of("closed"), heard);
        assertFalse(helper.onBackPressed());
    }

    @Test
    public void anAdNotShownWithin59MinutesIsLoadedAnew() {
        // Timeline: the first queued ad answers the start load at minute 0. At minute 59 a second
        // ad is queued, and the call is expected to refuse the old ad and start a load. That load
        // takes the second ad once idled, so the next call returns true. A further 59 minutes
        // later, a call is expected to still return true.
        serve(null);
        helper.LoadAllInterstititalsOnStart();
        idle(Duration.ofMinutes(59));
        serve(null);
        assertFalse(call());
        idle(Duration.ZERO);
        assertTrue(call());
        idle(Duration.ofMinutes(59));
        assertTrue(call());
    }

    @Test
    public void aClickOnTheShownAdReachesTheGameAndItsCloseHidesTheOverlay() {
        show();
        // UnifiedNativeAd.click reports onAdOpened, onAdLeftApplication and onAdClosed in that
        // order, so the game is expected to hear opened before closed.
        activity.findViewById(R.id.ad_headline).performClick();
        assertEquals(List.of("opened", "closed"), heard);
        assertFalse(helper.isShown());
    }

    @Test
    public void destroyingTheActivityReleasesTheLoadedAd() {
        serve(null);
        helper.LoadAllInterstititalsOnStart();
        idle(Duration.ZERO);
        // destroy() runs the activity's onDestroy, which calls the overlay's onDestroy. After that
        // the ad loaded earlier is expected to be gone, so the call returns false.
        controller.destroy();
        assertFalse(call());
    }
}
