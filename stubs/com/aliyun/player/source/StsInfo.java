// Stand-in for the Aliyun player SDK (no Maven registry serves it).
package com.aliyun.player.source;

/**
 * Stand-in for the Aliyun player's STS credentials for VOD ids. Ids can't be resolved without the
 * Aliyun VOD service, so it carries nothing here.
 */
public class StsInfo {
}
