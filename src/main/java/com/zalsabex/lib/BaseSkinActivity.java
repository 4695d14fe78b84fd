package com.zalsabex.lib;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Activity that tracks its skin theme. On reSkin it updates its registered custom views and its
 * BaseSkinFragments; on resume it catches up with a theme changed while it was in the background.
 */
public class BaseSkinActivity extends AppCompatActivity {
    private SkinTheme mSkinTheme = SkinManager.getTheme();
    private final List<ICustomSkinView> mCustomViews = new ArrayList<>();

    @Override
    protected void onResume() {
        super.onResume();
        SkinTheme current = SkinManager.getTheme();
        if (current != mSkinTheme) {
            reSkin(current);
        }
    }

    public SkinTheme getSKinTheme() {
        return mSkinTheme;
    }

    public void reSkin(SkinTheme skinTheme) {
        mSkinTheme = skinTheme;
        for (ICustomSkinView view : new ArrayList<>(mCustomViews)) {
            view.reSkin(skinTheme);
        }
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment instanceof BaseSkinFragment) {
                ((BaseSkinFragment) fragment).reSkin(skinTheme);
            }
        }
    }

    public void addCustomView(ICustomSkinView view) {
        if (!mCustomViews.contains(view)) {
            mCustomViews.add(view);
        }
    }

    public void removeCustomView(ICustomSkinView view) {
        mCustomViews.remove(view);
    }
}
