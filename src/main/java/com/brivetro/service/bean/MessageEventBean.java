/*
 * Carries a message string and an int action code; the message is fixed at construction while the
 * action can be changed later through setHttpAction.
 */
package com.brivetro.service.bean;

public class MessageEventBean {

    private final String mMessage;
    private int mHttpAction;

    public int getHttpAction() {
        return mHttpAction;
    }

    public void setHttpAction(int httpAction) {
        mHttpAction = httpAction;
    }

    public String getMessage() {
        return mMessage;
    }

    public MessageEventBean(String message, int action) {
        mMessage = message;
        this.mHttpAction = action;
    }
}
