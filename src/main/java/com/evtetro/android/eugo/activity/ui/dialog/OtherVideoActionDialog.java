/*
 * Bottom sheet of actions on another user's video. It offers download, "uninterested", dislike,
 * report and five playback speeds, each reported through an OnEvent callback as a code and a
 * value. The four plain actions close the sheet after reporting. Speed picks leave it open, and
 * setSpeedSel restyles the five speed labels to show whichever speed the caller passes in.
 */
package com.evtetro.android.eugo.activity.ui.dialog;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.evtetro.android.eugo.R;
import com.evtetro.android.eugo.databinding.DialogVideoActionOtherBinding;
import com.evtetro.android.listener.OnEvent;

public class OtherVideoActionDialog extends BottomSheetDialog {

    private Context mContext;
    private DialogVideoActionOtherBinding mBinding;
    private OnEvent mOnEvent;

    public OtherVideoActionDialog(@NonNull Context context, OnEvent onEvent) {
        super(context);
        mContext = context;
        mOnEvent = onEvent;
        mBinding = DialogVideoActionOtherBinding.inflate(LayoutInflater.from(context));
        setContentView(mBinding.getRoot());
        Window window = getWindow();
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setBackgroundDrawableResource(R.color.transparent);
        window.setDimAmount(0);
        initView();
    }

    private void initView() {
        // Codes 1 to 4 carry a dummy 0; every speed label shares code 5 and tells them apart by
        // its Float value.
        mBinding.download.setOnClickListener((view)-> {
            doCallback(view, 1, 0);
        });
        mBinding.uninterested.setOnClickListener((view)-> {
            doCallback(view, 2, 0);
        });
        mBinding.dislike.setOnClickListener((view)-> {
            doCallback(view, 3, 0);
        });
        mBinding.report.setOnClickListener((view)-> {
            doCallback(view, 4, 0);
        });
        mBinding.speed075.setOnClickListener((view)-> {
            doCallback(view, 5, 0.75f);
        });
        mBinding.speed100.setOnClickListener((view)-> {
            doCallback(view, 5, 1.0f);
        });
        mBinding.speed125.setOnClickListener((view)-> {
            doCallback(view, 5, 1.25f);
        });
        mBinding.speed150.setOnClickListener((view)-> {
            doCallback(view, 5, 1.5f);
        });
        mBinding.speed200.setOnClickListener((view)-> {
            doCallback(view, 5, 2f);
        });
    }

    private void doCallback(View view, int code, Object obj) {
        if(null != mOnEvent) {
            mOnEvent.callback(view, code, obj);
        }
        // The sheet is dismissed even when no listener is set. Code 5 keeps it open, so the caller
        // can call setSpeedSel to move the highlight while it is still shown.
        if(code != 5) {
            dismiss();
        }
    }

    /**
     * Exactly one label is shown gold and bold when speed matches it, and the rest are grey and
     * normal. All five values are exact in float, so == works for them. A speed such as 1.1f
     * matches none, and every label is left grey.
     */
    public void setSpeedSel(float speed) {
        mBinding.speed075.setTextColor(mContext.getResources().getColor(speed==0.75f ? R.color.evtetro_color_text_ddb305 : R.color.evtetro_color_text_AEAEAE, null));
        mBinding.speed075.setTypeface(Typeface.defaultFromStyle(speed==0.75f ? Typeface.BOLD : Typeface.NORMAL));

        mBinding.speed100.setTextColor(mContext.getResources().getColor(speed==1.0f ? R.color.evtetro_color_text_ddb305 : R.color.evtetro_color_text_AEAEAE, null));
        mBinding.speed100.setTypeface(Typeface.defaultFromStyle(speed==1.0f ? Typeface.BOLD : Typeface.NORMAL));

        mBinding.speed125.setTextColor(mContext.getResources().getColor(speed==1.25f ? R.color.evtetro_color_text_ddb305 : R.color.evtetro_color_text_AEAEAE, null));
        mBinding.speed125.setTypeface(Typeface.defaultFromStyle(speed==1.25f ? Typeface.BOLD : Typeface.NORMAL));

        mBinding.speed150.setTextColor(mContext.getResources().getColor(speed==1.5f ? R.color.evtetro_color_text_ddb305 : R.color.evtetro_color_text_AEAEAE, null));
        mBinding.speed150.setTypeface(Typeface.defaultFromStyle(speed==1.5f ? Typeface.BOLD : Typeface.NORMAL));

        mBinding.speed200.setTextColor(mContext.getResources().getColor(speed==2.0f ? R.color.evtetro_color_text_ddb305 : R.color.evtetro_color_text_AEAEAE, null));
        mBinding.speed200.setTypeface(Typeface.defaultFromStyle(speed==2.0f ? Typeface.BOLD : Typeface.NORMAL));
    }
}
