/*
 * Handles an alarm broadcast by posting a notification that reopens UnityPlayerActivity when
 * tapped. Its text depends on the intent's notifID extra: two special IDs pick a fixed message,
 * and any other ID picks one of five messages at random. The notifID also serves as the
 * notification id and as the PendingIntent request code, so alarms that share an id replace each
 * other's notification.
 */
package com.ellevan.game;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import java.util.Random;

public class NotifReceiver extends BroadcastReceiver {

    private Context mContext;

    @Override
    public void onReceive(Context context, Intent intent) {

        // A missing extra gives 0, which falls into the random-message branch.
        int ID = intent.getIntExtra("notifID", 0);
        mContext = context;
        Random r = new Random();
        // nextInt(5) gives 0 to 4, so notID runs from 1 to 5 and the switch's default case is
        // never reached.
        int notID = r.nextInt(5) + 1;

        String msg = context.getResources().getString(R.string.not1);
        // For ID 100001 the first else-if holds and not6 is used. For ID 100000 it fails and the
        // second holds, giving not7. Every other ID, 0 included, takes the random switch.
        if (ID != 100000 && ID != 100001) {
            Log.e("ALARM - NotifReceiver", "OK!");
            switch (notID) {
                case 1:
                    msg = context.getResources().getString(R.string.not1);
                    break;
                case 2:
                    msg = context.getResources().getString(R.string.not2);
                    break;
                case 3:
                    msg = context.getResources().getString(R.string.not3);
                    break;
                case 4:
                    msg = context.getResources().getString(R.string.not4);
                    break;
                case 5:
                    msg = context.getResources().getString(R.string.not5);
                    break;
                default:
                    msg = context.getResources().getString(R.string.not1);
            }
        } else if (ID != 100000) msg = context.getResources().getString(R.string.not6);
        else if (ID != 100001) msg = context.getResources().getString(R.string.not7);

        Log.e("ALARM - NotifReceiver", msg);

        Intent intentnot = new Intent(context, UnityPlayerActivity.class);
        // The random notID is passed even when a fixed message was chosen, so it does not always
        // match the text shown.
        intentnot.putExtra("not_id", notID);
        // These flags bring an existing activity instance forward, clearing anything above it,
        // rather than stacking a new one.
        intentnot.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);

        // The notification id is the request code, so each notification keeps an intent of its
        // own. With FLAG_UPDATE_CURRENT, a newer alarm with the same id overwrites its extras.
        PendingIntent contentIntent = PendingIntent.getActivity(context, ID, intentnot, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);
        NotificationCompat.Builder mBuilder =
                new NotificationCompat.Builder(context)
                        .setAutoCancel(true)
                        .setSmallIcon(R.mipmap.app_icon)
                        .setTicker(msg)
                        .setContentTitle(context.getResources().getString(R.string.app_name))
                        .setContentText(msg)
                        .setContentIntent(contentIntent)
                        .setLights(Color.RED, 500, 500);

        mBuilder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));

        NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        mNotificationManager.notify(ID, mBuilder.build());
    }
}
