// Stand-in for the Insta360 camera SDK's com.melsatra.insta360.sdk.render.renderer.screen.SingleScreen: one
// viewport.
package com.melsatra.insta360.sdk.render.renderer.screen;

public class SingleScreen extends BaseScreen {
}
