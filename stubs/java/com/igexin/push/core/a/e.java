// Stand-in for a Getui SDK internal class: the members that i (com.igexin.b.a.b.a.a) calls; they do nothing here.
package com.igexin.push.core.a;

public class e {
    private static final e INSTANCE = new e();

    public static e a() {
        return INSTANCE;
    }

    public void e(boolean b) {
    }
}
