// Stand-in for the Insta360 camera SDK's com.melsatra.insta360.sdk.render.renderer.screen.BaseScreen: how the
// renderer splits the view. Used only as a type here.
package com.melsatra.insta360.sdk.render.renderer.screen;

public abstract class BaseScreen {
}
