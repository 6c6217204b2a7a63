// Stand-in for the Insta360 camera SDK's com.melsatra.insta360.arutils.metadata.ARMetadataRetriever: updateARMetadata
// writes the file's AR data kept by ExtraDataOperator (gyro reading and pano offset) into its EXIF user comment.
package com.melsatra.insta360.arutils.metadata;

import android.media.ExifInterface;
import android.util.Log;

import com.melsatra.insta360.arutils.utils.ExtraDataOperator;

import java.io.IOException;
import java.util.Arrays;

public class ARMetadataRetriever {
    private static final String TAG = "ARMetadataRetriever";
    private static ARMetadataRetriever sInstance;

    public static synchronized ARMetadataRetriever getInstance() {
        if (sInstance == null) {
            sInstance = new ARMetadataRetriever();
        }
        return sInstance;
    }

    public void updateARMetadata(String path) {
        ExtraDataOperator.Data data = ExtraDataOperator.getInstace().getData(path);
        if (data == null) {
            return;
        }
        ExtraDataOperator.Data.Info info = data.getInfo();
        try {
            ExifInterface exif = new ExifInterface(path);
            exif.setAttribute(ExifInterface.TAG_USER_COMMENT, "gyro=" + Arrays.toString(info.getGyro().getGyro())
                    + ";offset=" + info.getOffset());
            exif.saveAttributes();
        } catch (IOException e) {
            Log.w(TAG, "update " + path, e);
        }
    }
}
