// Stand-in for the Insta360 camera SDK's com.melsatra.insta360.sdk.render.controller.GestureController: keeps the
// camera and layer the user's gestures would move (no renderer here), and turns a view's Euler angles into a
// rotation matrix.
package com.melsatra.insta360.sdk.render.controller;

import android.content.Context;

import com.melsatra.insta360.arutils.utils.ExtraDataOperator;

import org.rajawali3d.Object3D;
import org.rajawali3d.cameras.Camera;
import org.rajawali3d.math.Matrix4;
import org.rajawali3d.math.Quaternion;

public class GestureController {
    private final Camera mCamera;
    private Object3D mHolder;
    private boolean mEnabled;

    public GestureController(Context context, Camera camera) {
        mCamera = camera;
    }

    public void setHolders(Object3D holder) {
        mHolder = holder;
    }

    public void setEnabled(boolean enabled) {
        mEnabled = enabled;
    }

    public static Matrix4 getMatrixFromEuler(ExtraDataOperator.Data.ExtraData.Euler euler) {
        return new Quaternion().fromEuler(euler.getYaw(), euler.getPitch(), euler.getRoll()).toRotationMatrix();
    }
}
