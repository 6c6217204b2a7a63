// Stand-in for the Insta360 camera SDK's com.melsatra.insta360.sdk.render.renderer.model.sticker.ISticker: an
// image drawn on the panorama. Used only as a type here.
package com.melsatra.insta360.sdk.render.renderer.model.sticker;

public interface ISticker {
}
