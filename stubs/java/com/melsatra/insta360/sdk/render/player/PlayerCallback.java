// Stand-in for the Insta360 camera SDK's com.melsatra.insta360.sdk.render.player.PlayerCallback: what the renderer
// hands a new player. The app's player does not use it.
package com.melsatra.insta360.sdk.render.player;

public class PlayerCallback {
}
