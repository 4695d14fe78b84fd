// Stand-in for the Aliyun player SDK (no Maven registry serves it).
package com.aliyun.player.nativeclass;

/**
 * Stand-in for the Aliyun player's config: whether the surface is cleared on stop.
 */
public class PlayerConfig {
    public boolean mClearFrameWhenStop;
}
