/*
 * Posts EVENT_USB_INSERT on the default EventBus when a USB device whose vendor id equals
 * DEVICE_VENDORID is attached; other devices, other actions and intents without a device are
 * ignored.
 */
package com.brivetro.service.insta360;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;

import com.brivetro.service.constant.EventConst;
import com.brivetro.service.eventbus.EventMessage;

import org.greenrobot.eventbus.EventBus;

public class UsbBroadcastReceiver extends BroadcastReceiver {
    public final static int DEVICE_VENDORID = 11802;

    @Override
    public void onReceive(Context context, Intent intent) {

        // Null when the broadcast carries no device, which the check below skips.
        UsbDevice device = intent.getParcelableExtra(UsbManager.EXTRA_DEVICE);

        if (device != null && (device.getVendorId() == DEVICE_VENDORID)) {

            if (intent.getAction().equals(UsbManager.ACTION_USB_DEVICE_ATTACHED)) {
                EventBus.getDefault().post(new EventMessage(EventConst.EVENT_USB_INSERT));
            }
        }
    }
}
