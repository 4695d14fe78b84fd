// Stand-in for the Hyphenate chat SDK (no Maven registry serves it; its IM cloud can't be had).
package com.hyphenate;

/**
 * Stand-in for the Hyphenate SDK's connection listener: the local client calls onConnected after
 * a login.
 */
public interface EMConnectionListener {
    void onConnected();

    void onDisconnected(int error);
}
