// Stand-in for the Aliyun player SDK (no Maven registry serves it).
package com.aliyun.player.bean;

/**
 * Stand-in for the Aliyun player's info codes: playback and buffered positions.
 */
public enum InfoCode {
    CurrentPosition,
    BufferedPosition
}
