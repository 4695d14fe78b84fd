/*
 * Bottom sheet for a video's visibility and permission settings. Taps on the public and private
 * rows and flips of the comment, share and download switches all go to one OnEvent callback as an
 * integer code plus a value. refreshData pushes an entity's current settings back into the rows
 * and switches without sending them out as events.
 */
package com.evtetro.android.eugo.activity.ui.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.evtetro.android.eugo.R;
import com.evtetro.android.eugo.databinding.DialogVideoPermissionBinding;
import com.evtetro.android.eugo.entity.NewsColumnEntity;
import com.evtetro.android.listener.OnEvent;

public class MyVideoPermissionDialog extends BottomSheetDialog {

    private Context mContext;
    private DialogVideoPermissionBinding mBinding;
    /**
     * May be null from the constructor, and refreshData clears it for a moment; doCallback checks
     * it on every event.
     */
    private OnEvent mOnEvent;

    public MyVideoPermissionDialog(@NonNull Context context, OnEvent onEvent) {
        super(context);
        mContext = context;
        mOnEvent = onEvent;
        mBinding = DialogVideoPermissionBinding.inflate(LayoutInflater.from(context));
        setContentView(mBinding.getRoot());
        Window window = getWindow();
        // The sheet spans the full width and is only as tall as its layout; the transparent
        // background and zero dim leave the screen behind it undimmed.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setBackgroundDrawableResource(R.color.transparent);
        window.setDimAmount(0);
        initView();
    }

    private void initView() {
        // Row taps carry codes 1 (public) and 2 (private) with a dummy value of 0; the dialog
        // stays open after either.
        mBinding.publicItem.setOnClickListener((view)-> {
            doCallback(view, 1, 0);
        });
        mBinding.privateItem.setOnClickListener((view)-> {
            doCallback(view, 2, 0);
        });
        // Codes 3, 4 and 5 carry the new switch state as 1 for on and 0 for off, so unchecking the
        // download switch sends (view, 5, 0).
        mBinding.commentSwitch.setOnCheckedChangeListener((view, isChecked)-> {
            doCallback(view, 3, isChecked ? 1 : 0);
        });
        mBinding.shareSwitch.setOnCheckedChangeListener((view, isChecked)-> {
            doCallback(view, 4, isChecked ? 1 : 0);
        });
        mBinding.downloadSwitch.setOnCheckedChangeListener((view, isChecked)-> {
            doCallback(view, 5, isChecked ? 1 : 0);
        });
    }

    private void doCallback(View view, int code, Object obj) {
        if(null == mOnEvent) {
            return;
        }
        mOnEvent.callback(view, code, obj);
    }

    public void refreshData(NewsColumnEntity news) {
        // Only 1 counts as public; any other value, such as 0 or 2, highlights the private row.
        int visible = news.visible;
        boolean isPublic = visible == 1;

        mBinding.publicTxt.setTextColor(ContextCompat.getColor(mContext, isPublic ? R.color.evtetro_color_text_ddb305 : R.color.evtetro_color_text_1D1D1D));
        mBinding.publicImg.setVisibility(isPublic ? View.VISIBLE : View.GONE);

        mBinding.privateTxt.setTextColor(ContextCompat.getColor(mContext, isPublic ? R.color.evtetro_color_text_1D1D1D : R.color.evtetro_color_text_ddb305));
        mBinding.privateImg.setVisibility(isPublic ? View.GONE : View.VISIBLE);

        // Syncing the switches is no change of the user's: with the listener kept, each switch
        // that moved sent the entity's old values, which could land after a tap and undo it.
        OnEvent onEvent = mOnEvent;
        mOnEvent = null;
        mBinding.commentSwitch.setChecked(news.isComment==1);
        mBinding.shareSwitch.setChecked(news.isForward==1);
        mBinding.downloadSwitch.setChecked(news.isDownload==1);
        // The listener comes back only after all three setChecked calls, so the user's later flips
        // are reported again.
        mOnEvent = onEvent;
    }
}
