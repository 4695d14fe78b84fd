/*
 * Bottom-anchored menu for choosing what kind of post to create. It greets the cached user by
 * nickname and shows a draft count fetched from the server. Each of the four post buttons reports
 * an ACTION_POST_TYPE_ code through OnEvent and then closes the dialog; the close icon only closes
 * it. Callers open it through initDataAndShow, which fills the text and starts the draft request
 * before showing.
 */
package com.evtetro.android.eugo.activity.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.evtetro.android.eugo.R;
import com.evtetro.android.eugo.databinding.DialogPostBinding;
import com.evtetro.android.eugo.entity.ResultEntity;
import com.evtetro.android.eugo.sdk.api.HttpUtil;
import com.evtetro.android.eugo.sdk.api.RetrofitService;
import com.evtetro.android.eugo.util.CacheUtil;
import com.evtetro.android.listener.OnEvent;
import com.evtetro.android.widget.AlertDialog;

public class PostDialog extends AlertDialog {

    private Context mContext;
    private DialogPostBinding mBinding;
    private OnEvent mOnEvent;

    /**
     * Passed as the code argument of OnEvent.callback; the value passed with it is always null.
     */
    public static final int ACTION_POST_TYPE_ARTICLE = 1;
    public static final int ACTION_POST_TYPE_ARTICLE_VIDEO = 2;
    public static final int ACTION_POST_TYPE_DRAFT = 3;
    public static final int ACTION_POST_TYPE_SHORT_VIDEO = 4;

    public PostDialog(@NonNull Context context, OnEvent onEvent) {
        super(context);
        mContext = context;
        mOnEvent = onEvent;
        // The binding is created here, before onCreate, so initDataAndShow can use mBinding as
        // soon as the dialog exists.
        initView();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Pins the window to the bottom at full width, and lets the back key and a touch outside
        // close it.
        Window window = getWindow();
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);
        setCanceledOnTouchOutside(true);
        setCancelable(true);
    }

    private void initView() {
        mBinding = DialogPostBinding.inflate(LayoutInflater.from(mContext));
        setContentView(mBinding.getRoot());

        // The dialog itself is the listener for all five views, and onClick tells them apart by
        // identity against the binding's views.
        mBinding.imgClose.setOnClickListener(this);
        mBinding.postArticle.setOnClickListener(this);
        mBinding.postDraft.setOnClickListener(this);
        mBinding.postVideo.setOnClickListener(this);
        mBinding.postShortVideo.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        // The close icon dismisses without any callback, so the listener never hears a plain
        // cancel.
        if(view == mBinding.imgClose) {
            dismiss();
        } else if (view == mBinding.postArticle) {
            callback(view, ACTION_POST_TYPE_ARTICLE);
        } else if (view == mBinding.postVideo) {
            callback(view, ACTION_POST_TYPE_ARTICLE_VIDEO);
        } else if (view == mBinding.postDraft) {
            callback(view, ACTION_POST_TYPE_DRAFT);
        } else if (view == mBinding.postShortVideo) {
            callback(view, ACTION_POST_TYPE_SHORT_VIDEO);
        }
    }

    private void callback(View view, int action) {
        if(null != mOnEvent) {
            mOnEvent.callback(view, action, null);
        }
        // The dialog is dismissed after the callback even when no listener is set.
        dismiss();
    }

    public void initDataAndShow() {
        // The getString call fills the post_hi format with the cached user's nickName.
        mBinding.sayHi.setText(mContext.getResources().getString(R.string.post_hi, CacheUtil.getUser().nickName));
        apiGetDraftNum();

        // show() does not wait for the draft count; the label changes whenever the HTTP callback
        // runs.
        show();
    }

    private void apiGetDraftNum() {
        HttpUtil.post(RetrofitService.getInstance().contentDraftNum(), new HttpUtil.HttpCallBack<ResultEntity>() {
            @Override
            public void onError(String error) {
                // On error the label shows a count of 0; onFailure leaves the label untouched.
                mBinding.postDraft.setText(mContext.getResources().getString(R.string.post_draft_box, 0));
            }

            @Override
            public void onSuccess(ResultEntity data) {
                mBinding.postDraft.setText(mContext.getResources().getString(R.string.post_draft_box, data.num));
            }

            @Override
            public void onFailure() {

            }
        });
    }
}
