// Stand-in for the Hyphenate chat SDK (no Maven registry serves it; its IM cloud can't be had).
package com.hyphenate.chat;

/**
 * Stand-in for the Hyphenate SDK's message body base class.
 */
public abstract class EMMessageBody {
}
