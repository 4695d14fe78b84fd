/*
 * A dialog that holds two pages in a ViewPager, a find fragment and a collect fragment, along with
 * the same background-music and sound checkboxes and volume label. Pressing search clears the
 * current selection, reports a null SEL to the host, switches to the first tab and passes the text
 * to the find fragment's doSearch. Both fragments report picks through listeners set in
 * initTabLayout. These update mCacheMusic and forward it to MusicSelectCallback along with both
 * checkbox states. setVariable must be called before the view is created for the checkboxes to
 * start from the host's values.
 */
package com.evtetro.android.eugo.editor;

import android.content.DialogInterface;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.evtetro.android.eugo.R;
import com.evtetro.android.eugo.activity.ui.me.adapter.TabFragmentPagerAdapter;
import com.evtetro.android.eugo.data.model.MusicModel;
import com.evtetro.android.eugo.util.Util;
import com.evtetro.android.utils.ContextUtil;

import java.util.ArrayList;

public class YpsMusicSelectDialog extends DialogFragment {

    /**
     * These strings are the first argument of the callback: SEL for picks and clears, VOLUME from
     * the volume label, and SOUND from either checkbox.
     */
    public static String MUSIC_SELECT_ACTION_SEL = "music_select_action_sel";
    public static String MUSIC_SELECT_ACTION_VOLUME = "music_select_action_volume";
    public static String MUSIC_SELECT_ACTION_SOUND = "music_select_action_sound";

    private TabLayout mTabLayout;
    private ViewPager mViewPager;
    private TabFragmentPagerAdapter mPageAdapter;
    private ArrayList<Fragment> mFrags = new ArrayList<>();
    /**
     * The tab titles, in the same order as the fragments added to mFrags: find first, then
     * collect.
     */
    private int[] mTabs = {R.string.music_find, R.string.music_collect};
    private boolean mBgmChecked = true, mSoundChecked = true;
    private CheckBox mBgmCb, mSoundCb;
    private EditText mSearchEt;
    private MusicSelectCallback mCallback;
    private MusicModel mCacheMusic;

    public interface MusicSelectCallback {
        void callback(String action, MusicModel music, boolean isBgm, boolean isSound);
    }

    private Window mWindow;

    public void setOnEvent(MusicSelectCallback callback) {
        mCallback = callback;
    }

    public void setVariable(boolean isBgmChecked, boolean isSoundChecked, MusicModel music) {
        mBgmChecked = isBgmChecked;
        mSoundChecked = isSoundChecked;
        mCacheMusic = music;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mWindow = getDialog().getWindow();
        mWindow.setWindowAnimations(R.style.PopDialogStyle);
        mWindow.setBackgroundDrawableResource(R.color.evtetro_color_66000000);
        View view = inflater.inflate(R.layout.dialog_video_music_select, null);
        mTabLayout = view.findViewById(R.id.tab_layout);
        mViewPager = view.findViewById(R.id.view_pager);
        mBgmCb = view.findViewById(R.id.checkbox_bgm);
        mSoundCb = view.findViewById(R.id.checkbox_sound);

        // Set before the change listeners are attached, so the initial states do not send a SOUND
        // callback.
        mBgmCb.setChecked(mBgmChecked);
        mSoundCb.setChecked(mSoundChecked);

        view.findViewById(R.id.img_close).setOnClickListener(view1 -> {
            dismiss();
        });
        view.findViewById(R.id.content_rl).setOnClickListener(view1 -> {
            dismiss();
        });

        view.findViewById(R.id.volume_txt).setOnClickListener(view1 -> {
            if (mCallback != null) {
                mCallback.callback(MUSIC_SELECT_ACTION_VOLUME, mCacheMusic, mBgmChecked, mSoundChecked);
            }
            dismiss();
        });

        // Both checkboxes report with the SOUND action, so the host tells them apart only by the
        // two booleans.
        mBgmCb.setOnCheckedChangeListener((compoundButton, isChecked) -> {
            mBgmChecked = isChecked;
            if (mCallback != null) {
                mCallback.callback(MUSIC_SELECT_ACTION_SOUND, mCacheMusic, mBgmChecked, mSoundChecked);
            }
        });

        mSoundCb.setOnCheckedChangeListener((compoundButton, isChecked) -> {
            mSoundChecked = isChecked;
            if (mCallback != null) {
                mCallback.callback(MUSIC_SELECT_ACTION_SOUND, mCacheMusic, mBgmChecked, mSoundChecked);
            }
        });

        mSearchEt = view.findViewById(R.id.et_search);
        //添加搜索监听
        mSearchEt.setOnEditorActionListener((view12, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                String str = mSearchEt.getText().toString();
                // The selection is cleared and a null SEL is reported even when the search text is
                // empty, but only if a callback is set.
                if (mCallback != null) {
                    mCacheMusic = null;
                    mCallback.callback(MUSIC_SELECT_ACTION_SEL, null, mBgmChecked, mSoundChecked);
                }
                if (!TextUtils.isEmpty(str)) {
                    Util.hideSoftware(getActivity(), mSearchEt, true);
                    // Selecting tab 0 first means the fragment looked up by the selected position
                    // is the find fragment; the instanceof check skips the search otherwise.
                    TabLayout.Tab tab = mTabLayout.getTabAt(0);   // jump first
                    tab.select();
                    Fragment frag = mPageAdapter.getCurrentFragment(mTabLayout.getSelectedTabPosition());
                    if (frag instanceof MusicFindFragment) {
                        MusicFindFragment findFragment = (MusicFindFragment) frag;
                        findFragment.doSearch(str);
                    }
                }
                return true;
            }
            return false;
        });

        initTabLayout();
        return view;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // Hides the keyboard the search field may have opened once the dialog closes.
        Util.hideSoftware(getActivity(), mSearchEt, true);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Widens the window to full width and keeps its current height.
        mWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, mWindow.getAttributes().height);
        mWindow.setDimAmount(0.0F);  // 背景灰度
        // 设置下方软键盘的运行方式: 不要遮挡视图
        mWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        mWindow.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onStart();
    }

    private void initTabLayout() {
        // Cleared so that the pager always gets exactly the find and collect fragments, in that
        // order.
        mFrags.clear();
        MusicFindFragment findFragment = new MusicFindFragment();
        findFragment.setMusicSelectListener((action, type, songName) -> {
            // The fragment passes an Object; anything that is not a MusicModel is treated as no
            // selection.
            MusicModel music = songName instanceof MusicModel ? (MusicModel) songName : null;
            mCacheMusic = music;
            if (mCallback != null) {
                mCallback.callback(MUSIC_SELECT_ACTION_SEL, music, mBgmChecked, mSoundChecked);
            }
        });
        mFrags.add(findFragment);

        MusicCollectFragment collectFragment = new MusicCollectFragment();
        collectFragment.setMusicSelectListener((action, type, songName) -> {
            MusicModel music = songName instanceof MusicModel ? (MusicModel) songName : null;
            // none select
            if (music == null) {
                mCacheMusic = null;
                mBgmChecked = mSoundChecked = true;
                mSoundCb.setChecked(mSoundChecked);
                mBgmCb.setChecked(mBgmChecked);
                if (mCallback != null) {
                    mCallback.callback(MUSIC_SELECT_ACTION_SEL, null, mBgmChecked, mSoundChecked);
                }
                return;
            }
            mCacheMusic = music;
            if (mCallback != null) {
                mCallback.callback(MUSIC_SELECT_ACTION_SEL, music, mBgmChecked, mSoundChecked);
            }
        });
        mFrags.add(collectFragment);
        // 声明适配器
        mPageAdapter = new TabFragmentPagerAdapter(getChildFragmentManager(), mTabs, mFrags);
        // 为ViewPager设置适配器
        mViewPager.setAdapter(mPageAdapter);
        // Replaces the default selected-tab indicator with the app's own drawable.
        mTabLayout.setSelectedTabIndicator(ContextUtil.getContext().getResources().getDrawable(R.drawable.tab_indicator, null));
        // 将ViewPager与TabLayout绑定
        mTabLayout.setupWithViewPager(mViewPager);

        // The listener is attached after setupWithViewPager, so the tabs it styles are the ones
        // created from the pager's titles.
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                updateTabView(tab, true);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                updateTabView(tab, false);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        // Selects the first tab once the pager and the listener are set up.
        TabLayout.Tab tab = mTabLayout.getTabAt(0);
        tab.select();

    }

    /**
     * Rebuilds the tab title as a span so that only the selected tab is bold. A tab or title that
     * is null is left unchanged.
     */
    private void updateTabView(TabLayout.Tab v, boolean isSel) {
        if (v == null || v.getText() == null) return;
        String str = v.getText().toString().trim();
        SpannableString ss = new SpannableString(str);
        // bold text for the selected tab
        StyleSpan span = new StyleSpan(isSel ? Typeface.BOLD : Typeface.NORMAL);
        // The span covers the whole trimmed title, from 0 to its length.
        ss.setSpan(span, 0, str.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        v.setText(ss);
    }
}
