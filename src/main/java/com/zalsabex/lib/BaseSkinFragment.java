package com.zalsabex.lib;

import androidx.fragment.app.Fragment;

/**
 * Fragment that tracks its skin theme. reSkin passes the theme on to child BaseSkinFragments;
 * on resume it catches up with a theme changed while it was not shown.
 */
public class BaseSkinFragment extends Fragment {
    private SkinTheme mSkinTheme = SkinManager.getTheme();

    @Override
    public void onResume() {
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
        if (!isAdded()) {
            return;
        }
        for (Fragment child : getChildFragmentManager().getFragments()) {
            if (child instanceof BaseSkinFragment) {
                ((BaseSkinFragment) child).reSkin(skinTheme);
            }
        }
    }
}
