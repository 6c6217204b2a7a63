// Stand-in for the Insta360 camera SDK's com.melsatra.insta360.sdk.render.controller.gyro.CImageGyroController: the
// orientation of an image from the gyro data stored with it ({ax, ay, az, gx, gy, gz}, see
// ExtraDataOperator.Data.Info.Gyro.getGyro()). The accelerometer gives the up direction; the rotation brings it
// onto +Y. No reading gives the identity.
package com.melsatra.insta360.sdk.render.controller.gyro;

import org.rajawali3d.math.Quaternion;
import org.rajawali3d.math.vector.Vector3;

public class CImageGyroController {
    private final Quaternion mQuaternion;

    public CImageGyroController(double[] gyro) {
        Vector3 up = new Vector3(gyro[0], gyro[1], gyro[2]);
        if (up.length() == 0) {
            mQuaternion = Quaternion.getIdentity();
        } else {
            up.normalize();
            mQuaternion = Quaternion.createFromRotationBetween(up, Vector3.Y);
        }
    }

    public Quaternion getGyroQuaternion() {
        return mQuaternion;
    }
}
