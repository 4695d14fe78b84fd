// Stand-in for the Aliyun player SDK (no Maven registry serves it).
package com.aliyun.player;

import android.content.Context;

/**
 * Stand-in for the Aliyun player factory.
 */
public class AliPlayerFactory {
    public static AliListPlayer createAliListPlayer(Context context) {
        return new AliListPlayer(context);
    }
}
