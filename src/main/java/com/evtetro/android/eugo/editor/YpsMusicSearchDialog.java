/*
 * A dialog that searches remote music by keyword and shows the results in a list, loaded ten per
 * page. A tapped track is downloaded and handed back to the host, and the dialog can also toggle a
 * track's collected flag. The search key and the list's load-more both call apiGetMusicList, whose
 * response fills mList, the list the adapter shows. A row tap goes through mAdapterCallback either
 * to the download manager or to apiMusicOperate. The host hears of selections, volume requests and
 * checkbox changes through MusicSelectCallback, which gets the cached track and both checkbox
 * states. setVariable must run before the view is created, or the checkboxes start from the
 * defaults.
 */
package com.evtetro.android.eugo.editor;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.android.ui.ptrlayout.recycler.LHRecyclerView;
import com.android.ui.ptrlayout.recycler.LHRecyclerViewAdapter;
import com.android.ui.sectionlistview.ListBaseAdapter;
import com.evtetro.android.eugo.R;
import com.evtetro.android.eugo.data.model.MusicModel;
import com.evtetro.android.eugo.editor.adapter.MusicListAdapter;
import com.evtetro.android.eugo.entity.CommonExtraEntity;
import com.evtetro.android.eugo.sdk.api.HttpUtil;
import com.evtetro.android.eugo.sdk.api.RetrofitService;
import com.evtetro.android.eugo.util.DownMusicManager;
import com.evtetro.android.eugo.util.Util;
import com.evtetro.android.utils.AppUtil;
import com.evtetro.android.utils.ContextUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class YpsMusicSearchDialog extends DialogFragment {

    /**
     * These strings are the first argument of the callback: SEL after a download completes, VOLUME
     * from the volume label, and SOUND from either checkbox.
     */
    public static String MUSIC_SELECT_ACTION_SEL = "music_select_action_sel";
    public static String MUSIC_SELECT_ACTION_VOLUME = "music_select_action_volume";
    public static String MUSIC_SELECT_ACTION_SOUND = "music_select_action_sound";


    private MusicSelectCallback mCallback;

    public interface MusicSelectCallback {
        void callback(String action, MusicModel music, boolean isBgm, boolean isSound);
    }

    public void setOnEvent(MusicSelectCallback callback) {
        mCallback = callback;
    }


    /**
     * Both default to true, can be overwritten by setVariable, and are copied into the checkboxes
     * in onCreateView.
     */
    private boolean mBgmChecked = true, mSoundChecked = true;
    private MusicModel mCacheMusic;
    private Window mWindow;
    private CheckBox mBgmCb, mSoundCb;
    private EditText mSearchEt;
    private LinearLayout mHolderView;
    private LHRecyclerView mRv;
    private MusicListAdapter mAdapter;
    /**
     * The same list instance is handed to the adapter, and its size decides the next page to
     * request.
     */
    private List<MusicModel> mList = new ArrayList<>();
    /**
     * While this is empty, apiGetMusicList returns without a request, so load-more does nothing
     * before the first search.
     */
    private String mKeyWords = "";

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
        View view = inflater.inflate(R.layout.dialog_video_music_search, null);
        mRv = view.findViewById(R.id.recycler_view);
        mHolderView = view.findViewById(R.id.holder_view);
        mBgmCb = view.findViewById(R.id.checkbox_bgm);
        mSoundCb = view.findViewById(R.id.checkbox_sound);
        mSearchEt = view.findViewById(R.id.et_search);

        Util.showSoftware(ContextUtil.getContext(),mSearchEt,true);
        //添加搜索监听
        mSearchEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    mKeyWords = mSearchEt.getText().toString();
                    // Clearing only when there is text drops the old results, so getOnePageIndex
                    // gives 1 and the new search starts from the first page. With empty text the
                    // list is kept, and apiGetMusicList returns early.
                    if (!TextUtils.isEmpty(mKeyWords)) {
                        mList.clear();
                        mAdapter.setDataList(mList);
                    }
                    apiGetMusicList();
                    return true;
                }
                return false;
            }
        });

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
                mCallback.callback(MUSIC_SELECT_ACTION_VOLUME,
                        mCacheMusic, mBgmChecked, mSoundChecked);
            }
            dismiss();
        });

        // Both checkboxes report with the SOUND action, so the host can tell what changed only
        // from the two booleans.
        mBgmCb.setOnCheckedChangeListener((compoundButton, isChecked) -> {
            mBgmChecked = isChecked;
            if (mCallback != null) {
                mCallback.callback(MUSIC_SELECT_ACTION_SOUND,
                        mCacheMusic, mBgmChecked, mSoundChecked);
            }
        });

        mSoundCb.setOnCheckedChangeListener((compoundButton, isChecked) -> {
            mSoundChecked = isChecked;
            if (mCallback != null) {
                mCallback.callback(MUSIC_SELECT_ACTION_SOUND,
                        mCacheMusic, mBgmChecked, mSoundChecked);
            }
        });

        mAdapter = new MusicListAdapter(getActivity());
        mAdapter.setOnListClickListener(mAdapterCallback);
        LHRecyclerViewAdapter lhRecyclerViewAdapter = new LHRecyclerViewAdapter(mAdapter);
        mRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRv.setAdapter(lhRecyclerViewAdapter);
        // Load-more calls apiGetMusicList, which derives the next page from how many items are
        // already loaded.
        mRv.setLoadMoreEnabled(true);
        mRv.disableLoadMoreAdvanced();
        mRv.setPullRefreshEnabled(false);
        mRv.setOnLoadMoreListener(() -> {
            apiGetMusicList();
        });
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Widens the window to full width and keeps its current height.
        mWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, mWindow.getAttributes().height);
        mWindow.setDimAmount(0.0F);  // 背景灰度
        // 设置下方软键盘的运行方式: 不要遮挡视图
        mWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN
        );
        mWindow.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onStart();
    }

    /**
     * param is the row index into mList. Action 1 downloads the track and then selects it; action
     * 2 toggles its collected state.
     */
    private ListBaseAdapter.OnListClickListener mAdapterCallback = (view, action, param) -> {
        int i = (Integer) param;
        MusicModel item = mList.get(i);
        if (action == 1) {
            DownMusicManager.shareInstance().beginDownload(getActivity(), item, (state, path) -> {
                // Only states 5 and 3 store the path and select the track; all other states are
                // ignored.
                if (state == 5 || state == 3) {
                    item.path = path;
                    // The selection and host callback are posted to the UI thread, because
                    // mCacheMusic and the callback are otherwise used from view listeners.
                    AppUtil.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            MusicModel music = item;
                            if (music == null) return;
                            mCacheMusic = music;
                            if (mCallback != null) {
                                mCallback.callback(MUSIC_SELECT_ACTION_SEL, music, mBgmChecked, mSoundChecked);
                            }
                        }
                    });
                }
            });
        } else if (action == 2) {

            // collect
            apiMusicOperate(i, item.id, 2, item.isCollect);
        }
    };

    /**
     * Integer division turns the loaded count into a page number: 0 items gives page 1, and 20
     * items gives 1 + 2 = 3.
     */
    private int getOnePageIndex() {
        if (mList != null) {
            return 1 + mList.size() / 10;
        }
        return 1;
    }

    // find
    private void apiGetMusicList() {
        // Nothing has been searched yet, or the text was empty, so no request is sent.
        if (TextUtils.isEmpty(mKeyWords)) return;
        HashMap<String, Object> params = new HashMap<>();
        params.put("pageIndex", getOnePageIndex());
        // Matches the divisor in getOnePageIndex and the short-page check in onSuccess.
        params.put("pageSize", 10);
        params.put("keywords", mKeyWords);
        HttpUtil.post(RetrofitService.getInstance().musicList(params), new HttpUtil.HttpCallBack<CommonExtraEntity<MusicModel>>() {

            @Override
            public void onError(String msg) {
                // The loading indicator is ended on every outcome, so a failed page does not leave
                // load-more stuck.
                mRv.refreshComplete();
                Util.showToast(ContextUtil.getContext(),msg);
            }

            @Override
            public void onSuccess(CommonExtraEntity<MusicModel> data) {
                mRv.refreshComplete();
                // Page 1 replaces the list instead of appending, even if old items remain.
                if (data.pageNum == 1) {
                    mList.clear();
                }
                // The placeholder view is shown only when this response and the whole list are
                // both empty.
                if (Util.isEmptyList(data.records)
                        && Util.isEmptyList(mList)) {
                    mRv.setEmptyView(mHolderView);
                } else {
                    if (!Util.isEmptyList(data.records))
                        mList.addAll(data.records);
                    // Fewer than 10 records means this was the last page, so load-more is switched
                    // off; a full page keeps it on.
                    if (Util.isEmptyList(data.records) || data.records.size() < 10)
                        mRv.setNoMore(true);
                    else
                        mRv.setNoMore(false);
                }
                mAdapter.setDataList(mList);
            }

            @Override
            public void onFailure() {
                mRv.refreshComplete();

            }
        });
    }

    /**
     * pos indexes mList for the update once the request succeeds. iCollect is the collected flag
     * before the request, and type is sent as operateType; the collect tap passes 2.
     */
    private void apiMusicOperate(int pos, long id, int type, int iCollect) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("id", id);
        params.put("operateType", type);
        HttpUtil.post(RetrofitService.getInstance().musicOperate(params), new HttpUtil.HttpCallBack<String>() {
            @Override
            public void onError(String msg) {
                Util.showToast(ContextUtil.getContext(),msg);
            }

            @Override
            public void onSuccess(String data) {
                // change collect state
                MusicModel m = mList.get(pos);
                // Flipped locally instead of reloaded: 0 becomes 1, and any other value becomes 0.
                m.isCollect = iCollect == 0 ? 1 : 0;
                mAdapter.setDataList(mList);
            }

            @Override
            public void onFailure() {

            }
        });
    }
}
