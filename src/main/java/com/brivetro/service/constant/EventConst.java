/*
 * Numbers USB events upward from a base of 100, so insertion is 101.
 */
package com.brivetro.service.constant;

public interface EventConst {

    public static final int EVENT_USB_BASE = 100;
    public static final int EVENT_USB_INSERT = EVENT_USB_BASE+1;

}
