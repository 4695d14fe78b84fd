/*
 * Keeps the user's notification settings in one LiveData that the screen observes, and syncs it
 * with the server. apiGetNoticeConfig fetches the settings and publishes them. apiSetNoticeConfig
 * sends the six flags of the value currently held, then always calls apiGetNoticeConfig, whether
 * the request succeeds, errors or fails, so the LiveData ends up showing what the server stored. A
 * value must have been loaded before any save is attempted.
 */
package com.evtetro.android.eugo.activity.ui.setting;

import androidx.lifecycle.MutableLiveData;

import com.evtetro.android.eugo.R;
import com.evtetro.android.eugo.activity.ui.base.BaseViewModel;
import com.evtetro.android.eugo.data.model.SettingModel;
import com.evtetro.android.eugo.sdk.api.HttpUtil;
import com.evtetro.android.eugo.sdk.api.RetrofitService;
import com.evtetro.android.eugo.util.Util;
import com.evtetro.android.utils.ContextUtil;
import com.evtetro.android.utils.ToastUtil;

import java.util.HashMap;

public class MessageSetViewModel extends BaseViewModel {
    //region 字段
    private MutableLiveData<SettingModel> mNoticeConfig;//配置查询
    //endregion

    //region 构造函数
    public MessageSetViewModel() {
        // Creating the LiveData here means observers can attach through the getter before the
        // first request completes.
        if (mNoticeConfig == null)
            mNoticeConfig = new MutableLiveData<>();
    }
    //endregion

    //region 常用函数

    public MutableLiveData<SettingModel> getmNoticeConfig() {
        return mNoticeConfig;
    }

    /**
     * Replacing the instance leaves observers attached to the old LiveData, so they receive none
     * of the values published afterwards.
     */
    public void setmNoticeConfig(MutableLiveData<SettingModel> mNoticeConfig) {
        this.mNoticeConfig = mNoticeConfig;
    }
    //endregion

    //region API接口
    public void apiGetNoticeConfig() {
        HttpUtil.post(RetrofitService.getInstance().noticeInfo(), new HttpUtil.HttpCallBack<SettingModel>() {
            @Override
            public void onFailure() {
            }

            @Override
            public void onError(String msg) {
                ToastUtil.sToastUtil.shortDuration(ContextUtil.getContext(), msg).show();
                // The config held so far is published again, which closes the loading dialog.
                mNoticeConfig.setValue(mNoticeConfig.getValue());
            }

            @Override
            public void onSuccess(SettingModel data) {
                mNoticeConfig.setValue(data);
            }
        });
    }


    public void apiSetNoticeConfig() {
        HashMap<String, Object> map = new HashMap<>();
        // getValue() must be non-null here, or the first read throws a NullPointerException. The
        // flags are sent under keys named after the model fields.
        map.put("isAutoPlay", mNoticeConfig.getValue().isAutoPlay);
        map.put("isCommentNotice", mNoticeConfig.getValue().isCommentNotice);
        map.put("isFollowNotice", mNoticeConfig.getValue().isFollowNotice);
        map.put("isLetterNotice", mNoticeConfig.getValue().isLetterNotice);
        map.put("isLikeNotice", mNoticeConfig.getValue().isLikeNotice);
        map.put("isMessageNotice", mNoticeConfig.getValue().isMessageNotice);

        // The toast on error shows the server's message before the refetch runs.
        HttpUtil.post(RetrofitService.getInstance().noticeConfigSet(map), new HttpUtil.HttpCallBack<String>() {
            @Override
            public void onFailure() {
                apiGetNoticeConfig();
            }

            @Override
            public void onError(String msg) {
                ToastUtil.sToastUtil.shortDuration(ContextUtil.getContext(), msg).show();
                apiGetNoticeConfig();
            }

            @Override
            public void onSuccess(String data) {
                Util.showToast(ContextUtil.getContext(), ContextUtil.getContext().getResources().getString(R.string.success));
                apiGetNoticeConfig();
            }
        });
    }

    //endregion
}
