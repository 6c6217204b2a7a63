// Stand-in for the Insta360 camera SDK's com.melsatra.insta360.arutils.exception.SourceException: a source failed
// to load.
package com.melsatra.insta360.arutils.exception;

public class SourceException extends Exception {
    public SourceException(String message) {
        super(message);
    }
}
