/*
 * Handles a Getui pass-through message by logging it, showing a notification, and posting an event
 * on EventBus. The notification shows the payload itself, or a fixed Chinese message when the
 * payload is empty. The posted event carries a JSON body with statusCode 200 and the list-refresh
 * action. Tapping the notification opens one of two activities, chosen from a cached flag.
 */
package com.brivetro.service.push;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.brivetro.service.R;
import com.brivetro.service.activity.LoginActivity;
import com.brivetro.service.activity.MainActivity;
import com.brivetro.service.bean.MessageEventBean;
import com.brivetro.service.constant.Constants;
import com.brivetro.service.util.CacheUtils;
import com.brivetro.service.util.LogUtil;
import com.brivetro.service.util.StringUtils;
import com.igexin.sdk.GTIntentService;

import org.greenrobot.eventbus.EventBus;

/**
 * Receives Getui pass-through messages (new or changed tasks). Shows notification 111, which
 * TaskFragment and LoginFragment cancel, and posts action 1104 so the task list reloads.
 * Registered with PushManager.initialize in ServiceApplication.
 */
public class PushIntentService extends GTIntentService {

    public static final int NOTIFICATION_ID = 111;
    /**
     * Used for the channel on Android O and later and passed to the compat builder, which ignores
     * it on older versions.
     */
    private static final String CHANNEL_ID = "task_push";

    @Override
    public void onReceiveMessageData(Context context, String payload) {
        LogUtil.i("push message: " + payload);
        // A null or empty payload still produces a notification, with the fallback text.
        showNotification(context, StringUtils.isEmpty(payload) ? "您有新的工单消息，请及时查看" : payload);
        // Posted for every message, empty or not, on the thread that delivered it.
        EventBus.getDefault().post(new MessageEventBean("{\"statusCode\":200}", Constants.M_ACTION.REFRESH_TASK_LIST));
    }

    /**
     * Opens MainActivity when it is alive (is_mainactivity), otherwise LoginActivity, which
     * logs in again from the cached account.
     */
    private void showNotification(Context context, String text) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel that already exists only updates its name, so calling this on
            // every message still leaves one channel.
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "工单消息",
                    NotificationManager.IMPORTANCE_DEFAULT));
        }
        // getBoolean returns false when the key was never stored, so LoginActivity is opened.
        Class<?> target = CacheUtils.getBoolean(context, Constants.M_CACHE_KEY.IS_MAINACTIVITY) ? MainActivity.class : LoginActivity.class;
        Intent intent = new Intent(context, target);
        // NEW_TASK is required because the context is a service, not an activity. SINGLE_TOP
        // reuses the target if it is already on top.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // Request code 0 and the same target give the same PendingIntent each time;
        // FLAG_UPDATE_CURRENT updates it instead of creating another.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_notifications_black_24dp)
                .setContentTitle(context.getString(R.string.app_name))
                .setContentText(text)
                .setAutoCancel(true)
                .setContentIntent(pendingIntent);
        // The same id is used every time, so a newer message replaces the one still showing.
        manager.notify(NOTIFICATION_ID, builder.build());
    }
}
