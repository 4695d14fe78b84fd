/*
 * Bottom sheet of actions on the user's own video: edit, permission, delete and cancel. Each item
 * reports a fixed event code with a param of 0 through the shared OnEvent listener, and the sheet
 * then closes.
 */
package com.evtetro.android.eugo.activity.ui.dialog;

import android.app.ActionBar;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.evtetro.android.eugo.databinding.DialogVideoActionMyBinding;
import com.evtetro.android.listener.OnEvent;

/**
 * Desc 视频对话框选项（自己视频）
 */
public class MyVideoActionDialog extends BottomSheetDialog {
    private Context mContext;
    private OnEvent mOnEvent;
    private DialogVideoActionMyBinding mBinding;

    public MyVideoActionDialog(Context context,OnEvent onEvent) {
        super(context);
        mContext = context;
        mOnEvent=onEvent;
        mBinding=DialogVideoActionMyBinding.inflate(LayoutInflater.from(context));
        setContentView(mBinding.getRoot());

        Window window = getWindow();
        window.setLayout(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.WRAP_CONTENT);

        initView();
    }

    private void initView(){
        mBinding.editItem.setOnClickListener(view -> {
            // Event codes: edit 1, permission 2, delete 3, cancel 4.
            doCallback(view,1,0);
        });
        mBinding.permissionItem.setOnClickListener(view -> {
            doCallback(view,2,0);
        });
        mBinding.deleteItem.setOnClickListener(view -> {
            doCallback(view,3,0);
        });
        mBinding.cancelButton.setOnClickListener(view -> {
            doCallback(view,4,0);
        });
    }

    /**
     * GONE removes the permission row from the layout, so the remaining items close up around the
     * gap.
     */
    public void showPermission(boolean isShow){
        if (mBinding!=null){
            mBinding.permissionItem.setVisibility(isShow ? View.VISIBLE : View.GONE);
        }
    }

    private void doCallback(View view, int event, Object param) {
        if (null != mOnEvent) {
            mOnEvent.callback(view, event, param);
        }
        // The sheet is dismissed after every item, even when no listener was given, so cancel
        // needs no separate handling.
        dismiss();
    }
}
