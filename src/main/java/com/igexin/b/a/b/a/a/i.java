/*
 * Handles message codes 0 to 5 on the main thread, turning each into calls on the d object given
 * at construction, so other threads reach d only through posted messages. Codes 2 and 5 need
 * message.obj to be a Socket and a Boolean respectively; any other code is ignored.
 */
package com.igexin.b.a.b.a.a;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.net.Socket;

class i extends Handler {
    final d a;

    public i(d owner) {
        // Binding to the main looper makes every branch below run on the main thread, whichever
        // thread sends the message.
        super(Looper.getMainLooper());
        this.a = owner;
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case 0:
                if (!this.a.k()) {
                    this.a.f();
                    return;
                }
                return;
            case 1:
                this.a.l = false;
                return;
            case 2:
                this.a.a((Socket) message.obj);
                return;
            case 3:
                if (this.a.j()) {
                    this.a.h();
                    return;
                }
                return;
            case 4:
                this.a.l();
                // After l(), e(false) runs only when k, j and i are all null; otherwise j()
                // chooses between h() and g().
                if (this.a.k == null && this.a.j == null && this.a.i == null) {
                    com.igexin.push.core.a.e.a().e(false);
                    return;
                } else if (this.a.j()) {
                    this.a.h();
                    return;
                } else {
                    this.a.g();
                    return;
                }
            case 5:
                if (this.a.j()) {
                    com.igexin.b.a.c.a_2.b(d.e_3 + "|tcp already close reconnect immediately");
                    // message.obj must be a non-null Boolean here; anything else fails the cast or
                    // the unboxing.
                    com.igexin.push.core.a.e.a().e(((Boolean) message.obj).booleanValue());
                    return;
                }
                com.igexin.b.a.c.a_2.b(d.e_3 + "|reconnect will run after close");
                this.a.g();
                return;
            default:
                return;
        }
    }
}
