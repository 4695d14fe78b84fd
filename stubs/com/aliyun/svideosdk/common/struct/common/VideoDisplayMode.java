// Stand-in for the Aliyun short-video SDK (no Maven registry serves it).
package com.aliyun.svideosdk.common.struct.common;

/**
 * Stand-in for the Aliyun SDK's display mode: SCALE keeps the whole frame's aspect.
 */
public enum VideoDisplayMode {
    SCALE
}
