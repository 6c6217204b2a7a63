// Stand-in for the Insta360 camera SDK's controller manager (what Insta360PanoRenderer.getControllerManager()
// returns): keeps the controllers by name.
package com.melsatra.insta360.sdk.render.controller;

import java.util.HashMap;
import java.util.Map;

public class ControllerManager {
    private final Map<String, GestureController> mControllers = new HashMap<>();

    public void addController(String name, GestureController controller) {
        mControllers.put(name, controller);
    }
}
