package com.zalsabex.lib;

/**
 * A view (or view part) that redraws itself when the skin theme changes.
 */
public interface ICustomSkinView {
    void reSkin(SkinTheme skinTheme);
}
