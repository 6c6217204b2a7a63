// Stand-in for the camera SDK's com.melsatra.minicamera.TimestampCarryOption: whether frame timestamps are
// carried in the stream.
package com.melsatra.minicamera;

public enum TimestampCarryOption {
    NOT_CONTROL
}
