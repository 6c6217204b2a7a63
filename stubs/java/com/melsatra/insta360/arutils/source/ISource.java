// Stand-in for the Insta360 camera SDK's com.melsatra.insta360.arutils.source.ISource: what the renderer plays.
package com.melsatra.insta360.arutils.source;

public interface ISource {
    /**
     * The camera's pano offset (lens calibration) used to stitch this source.
     */
    void updateOffset(String offset);
}
