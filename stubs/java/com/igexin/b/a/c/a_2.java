// Stand-in for a Getui SDK internal class: the log call that i (com.igexin.b.a.b.a.a) makes.
package com.igexin.b.a.c;

import android.util.Log;

public class a_2 {
    public static void b(String message) {
        Log.d("Getui", message);
    }
}
