// Stand-in for the Hyphenate chat SDK (no Maven registry serves it; its IM cloud can't be had).
package com.hyphenate.chat;

/**
 * Stand-in for the Hyphenate SDK options: only the read-ack flag is read by the app.
 */
public class EMOptions {
    private boolean requireAck = true;

    public boolean getRequireAck() {
        return requireAck;
    }
}
