// Stand-in for the Insta360 camera SDK's com.melsatra.insta360.sdk.render.renderer.strategy.IRenderEffectStrategy.
// Used only as a type here.
package com.melsatra.insta360.sdk.render.renderer.strategy;

public interface IRenderEffectStrategy {
}
