// Stand-in for the Hyphenate chat SDK (no Maven registry serves it; its IM cloud can't be had).
package com.hyphenate.chat;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Hyphenate push manager. Push settings live on the server, so locally no group
 * is muted.
 */
public class EMPushManager {
    private final List<String> noPushGroups = new ArrayList<>();

    public List<String> getNoPushGroups() {
        return noPushGroups;
    }
}
