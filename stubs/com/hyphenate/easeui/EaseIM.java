// Stand-in for EaseIMKit, the Hyphenate chat UI kit (no Maven registry serves it).
package com.hyphenate.easeui;

import android.content.Context;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMOptions;
import com.hyphenate.easeui.provider.EaseUserProfileProvider;

/**
 * Stand-in for EaseIMKit's entry point: starts the local chat client and holds the app's user
 * profile provider.
 */
public class EaseIM {
    private static final EaseIM instance = new EaseIM();
    private Context context;
    private EaseUserProfileProvider userProvider;

    public static EaseIM getInstance() {
        return instance;
    }

    public void init(Context context, EMOptions options) {
        this.context = context.getApplicationContext();
        EMClient.getInstance().init(this.context, options);
    }

    public Context getContext() {
        return context;
    }

    public void setUserProvider(EaseUserProfileProvider userProvider) {
        this.userProvider = userProvider;
    }

    public EaseUserProfileProvider getUserProvider() {
        return userProvider;
    }
}
