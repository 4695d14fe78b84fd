package com.zalsabex.lib;

import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

/**
 * The available skins; each resolves colour and drawable resources for its look. The ordinal is
 * what SkinPreference stores.
 */
public enum SkinTheme {
    DEFAULT;

    public int getColor(int colorResId) {
        return ContextCompat.getColor(SkinManager.getContext(), colorResId);
    }

    public Drawable getDrawable(int drawableResId) {
        return ContextCompat.getDrawable(SkinManager.getContext(), drawableResId);
    }
}
