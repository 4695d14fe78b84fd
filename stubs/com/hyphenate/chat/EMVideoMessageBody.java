// Stand-in for the Hyphenate chat SDK (no Maven registry serves it; its IM cloud can't be had).
package com.hyphenate.chat;

import android.net.Uri;

/**
 * Stand-in for the Hyphenate SDK's video body: the video stays at its local uri.
 */
public class EMVideoMessageBody extends EMMessageBody {
    private final Uri localUri;
    private final int duration;

    public EMVideoMessageBody(Uri localUri, int duration) {
        this.localUri = localUri;
        this.duration = duration;
    }

    public Uri getLocalUri() {
        return localUri;
    }

    public int getDuration() {
        return duration;
    }
}
