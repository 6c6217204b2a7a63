package com.brivetro.service.eventbus;

/**
 * A plain event for the default EventBus, told apart by its tag (see constant/EventConst, e.g. 101 = a USB camera
 * was attached).
 */
public class EventMessage {
    public int tag;

    public EventMessage(int tag) {
        this.tag = tag;
    }
}
