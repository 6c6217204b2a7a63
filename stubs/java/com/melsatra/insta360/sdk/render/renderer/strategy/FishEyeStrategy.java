// Stand-in for the Insta360 camera SDK's com.melsatra.insta360.sdk.render.renderer.strategy.FishEyeStrategy.
package com.melsatra.insta360.sdk.render.renderer.strategy;

public class FishEyeStrategy implements IRenderEffectStrategy {
}
