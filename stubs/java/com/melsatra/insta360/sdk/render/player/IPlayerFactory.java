// Stand-in for the Insta360 camera SDK's com.melsatra.insta360.sdk.render.player.IPlayerFactory.
package com.melsatra.insta360.sdk.render.player;

import org.rajawali3d.materials.textures.ISurfacePlayer;

public interface IPlayerFactory {
    ISurfacePlayer makePlayer(PlayerCallback playerCallback);
}
