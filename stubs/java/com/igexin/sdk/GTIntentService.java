// Stand-in for Getui's com.igexin.sdk.GTIntentService: the app's receiver of push messages. Not an Android
// service here: PushManager creates the registered subclass (public no-argument constructor) and calls it
// on the main thread.
package com.igexin.sdk;

import android.content.Context;

public abstract class GTIntentService {
    /** A pass-through (transmission) message; payload is its text. */
    public abstract void onReceiveMessageData(Context context, String payload);
}
