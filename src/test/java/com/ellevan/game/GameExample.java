/*
 * Launches the activity under Robolectric and queues one native ad with AdLoader.serve. It then
 * drives InterstitialHelper as the game would: register the three callbacks, load on start, drain
 * the main looper so the load's answer arrives, show the ad and dismiss it with back. Last, it
 * sends NotifReceiver the broadcast for notification id 1 and prints what was posted. Results go
 * to standard output and nothing is asserted.
 */
package com.ellevan.game;

import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.ellevan.game.nativeads.InterstitialHelper;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start example, not a test: launches UnityPlayerActivity under Robolectric and plays the
 * game's (Unity's) part, with one ad served through the ads stand-in. Run: mvn -q test -Dtest=GameExample
 */
@RunWith(RobolectricTestRunner.class)
public class GameExample {

    @Test
    public void play() {
        UnityPlayerActivity activity = Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();
        // The ad must be queued before the load: loadAd polls the queue when it is called, so an
        // ad served afterwards would not answer this load.
        AdLoader.serve(new UnifiedNativeAd("Moonlit Harbor", "A new story waits", "Install", null));

        InterstitialHelper helper = new InterstitialHelper(activity);
        helper.setInterstitialHelperInterface(new InterstitialHelper.InterstitialHelperInterface() {
            @Override
            public void OnNativeOpened() {
                System.out.println("game heard: OnNativeOpened");
            }

            @Override
            public void InterstitialClosed() {
                System.out.println("game heard: InterstitialClosed");
            }

            @Override
            public void ImageUseInterstitialFinished() {
                System.out.println("game heard: ImageUseInterstitialFinished");
            }
        });
        helper.LoadAllInterstititalsOnStart();
        // loadAd posts its answer to the main looper, so without this idle no ad would be loaded
        // yet and CallInterstitial would return false.
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("CallInterstitial: " + helper.CallInterstitial(activity, null));
        TextView headline = activity.findViewById(R.id.ad_headline);
        System.out.println("overlay shown: " + helper.isShown() + ", headline: " + headline.getText());
        // The concatenation calls onBackPressed before println runs, so the InterstitialClosed
        // line prints before this one.
        System.out.println("onBackPressed: " + helper.onBackPressed());
        System.out.println("overlay shown: " + helper.isShown());

        // The notifID extra picks the id under which the receiver posts; idling the looper
        // delivers the broadcast before getNotification(1) reads it back.
        activity.sendBroadcast(new Intent(activity, NotifReceiver.class).putExtra("notifID", 1));
        shadowOf(Looper.getMainLooper()).idle();
        Notification notification = shadowOf(activity.getSystemService(NotificationManager.class)).getNotification(1);
        System.out.println("notification: " + notification.extras.getString(Notification.EXTRA_TITLE)
                + ": " + notification.extras.getString(Notification.EXTRA_TEXT));
    }
}
