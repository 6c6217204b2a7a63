// Stand-in for the Insta360 camera SDK's com.melsatra.insta360.arutils.source.SourceFactory: makes a source from
// a url ("usb://..." is the live camera). It only keeps the url and the offset; nothing decodes it here.
package com.melsatra.insta360.arutils.source;

public class SourceFactory {

    public static ISource create(String url) {
        return new UrlSource(url);
    }

    private static class UrlSource implements ISource {
        private final String mUrl;
        private String mOffset;

        UrlSource(String url) {
            mUrl = url;
        }

        @Override
        public void updateOffset(String offset) {
            mOffset = offset;
        }
    }
}
