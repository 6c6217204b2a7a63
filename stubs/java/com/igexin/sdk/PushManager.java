// Stand-in for Getui's com.igexin.sdk.PushManager: keeps the bound alias and hands messages given to
// sendMessage to the receiver class registered with initialize. No push server is contacted.
package com.igexin.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class PushManager {
    private static final PushManager INSTANCE = new PushManager();
    private Context mContext;
    private Class<? extends GTIntentService> mReceiver;
    private String mAlias;

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public void initialize(Context context, Class<? extends GTIntentService> receiver) {
        mContext = context.getApplicationContext();
        mReceiver = receiver;
    }

    public boolean bindAlias(Context context, String alias) {
        mAlias = alias;
        return true;
    }

    /** isSelf: unbind only this device (the only one here). */
    public boolean unBindAlias(Context context, String alias, boolean isSelf) {
        if (alias != null && alias.equals(mAlias)) {
            mAlias = null;
        }
        return true;
    }

    /** The alias bound now, or null. */
    public String getAlias() {
        return mAlias;
    }

    /** Delivers a push message with text payload to the registered receiver, on the main thread. */
    public void sendMessage(Context context, final String payload) {
        final Class<? extends GTIntentService> receiver = mReceiver;
        if (receiver == null) {
            Log.w("PushManager", "no receiver registered, message dropped");
            return;
        }
        final Context target = mContext != null ? mContext : context.getApplicationContext();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                try {
                    receiver.newInstance().onReceiveMessageData(target, payload);
                } catch (InstantiationException | IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        });
    }
}
