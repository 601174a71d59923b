/*
 * Drives NotifReceiver by sending it the alarm broadcast with a notifID extra, then reading what
 * the NotificationManager shadow recorded under that id. The reminder text is picked at random, so
 * the tests cannot name it in advance. Instead, textOfNotId reads the not_id extra that the
 * content intent carries and maps it to the expected string, and the posted text is compared
 * against that.
 */
package com.ellevan.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NotifReceiverTest {

    private final Application context = RuntimeEnvironment.getApplication();
    /**
     * Robolectric resets the application's state before each test, so the manager starts empty;
     * the size check in the replacement test relies on this.
     */
    private final NotificationManager manager = context.getSystemService(NotificationManager.class);

    /** Sends the broadcast that the game's alarm sends, and returns the notification it posts. */
    private Notification alarm(int id) {
        context.sendBroadcast(new Intent(context, NotifReceiver.class).putExtra("notifID", id));
        // The broadcast is delivered on the main looper; without idling, the receiver has not run
        // and getNotification returns null.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(manager).getNotification(id);
    }

    private static String text(Notification notification) {
        return notification.extras.getString(Notification.EXTRA_TEXT);
    }

    private static Intent opened(Notification notification) {
        // getSavedIntent gives the Intent the PendingIntent was built from, which holds the not_id
        // extra.
        return shadowOf(notification.contentIntent).getSavedIntent();
    }

    /** The text that the not_id of the notification's intent selects. */
    private String textOfNotId(Notification notification) {
        int[] texts = {R.string.not1, R.string.not2, R.string.not3, R.string.not4, R.string.not5};
        // not_id is 1-based: not_id 3 selects texts[2], R.string.not3. A missing extra gives 0 and
        // index -1, which throws and fails the test.
        return context.getString(texts[opened(notification).getIntExtra("not_id", 0) - 1]);
    }

    @Test
    public void alarmPostsARandomReminderThatOpensTheGame() {
        Notification notification = alarm(7);
        assertEquals("Stories", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals(R.mipmap.app_icon, notification.getSmallIcon().getResId());
        assertEquals(textOfNotId(notification), text(notification));
        assertEquals(UnityPlayerActivity.class.getName(), opened(notification).getComponent().getClassName());
    }

    @Test
    public void idsHundredThousandAndOneGetTheirFixedTexts() {
        // The pairing is crossed: id 100000 expects not7, while id 100001 expects not6.
        assertEquals(context.getString(R.string.not7), text(alarm(100000)));
        assertEquals(context.getString(R.string.not6), text(alarm(100001)));
    }

    @Test
    public void aSecondAlarmWithTheSameIdReplacesTheFirst() {
        alarm(3);
        Notification second = alarm(3);
        // Posting twice under id 3 is expected to replace the first notification rather than add a
        // second, leaving one entry.
        assertEquals(1, shadowOf(manager).size());
        assertEquals(textOfNotId(second), text(second));
    }

    @Test
    public void eachIdKeepsAnIntentOfItsOwn() {
        Notification first = alarm(1);
        PendingIntent second = alarm(2).contentIntent;
        // The two ids must yield distinct PendingIntents. The check on first's text would fail if
        // the second alarm had overwritten the extras of the first intent.
        assertNotEquals(first.contentIntent, second);
        assertEquals(textOfNotId(first), text(first));
    }
}
