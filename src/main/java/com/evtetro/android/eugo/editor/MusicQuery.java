package com.evtetro.android.eugo.editor;

import android.content.Context;

/**
 * Query of the music shown in the editor's music tabs, bound to the application context.
 */
public class MusicQuery {
    private final Context mContext;

    public MusicQuery(Context context) {
        mContext = context.getApplicationContext();
    }
}
