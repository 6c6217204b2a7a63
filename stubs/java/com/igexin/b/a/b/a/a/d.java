// Stand-in for a Getui SDK internal class: the owner object handed to i (this package), with only the
// members i calls; they do nothing here.
package com.igexin.b.a.b.a.a;

import java.net.Socket;

class d {
    static String e_3 = "d";
    boolean l;
    Object k;
    Object j;
    Object i;

    boolean k() {
        return false;
    }

    boolean j() {
        return false;
    }

    void f() {
    }

    void h() {
    }

    void l() {
    }

    void g() {
    }

    void a(Socket socket) {
    }
}
