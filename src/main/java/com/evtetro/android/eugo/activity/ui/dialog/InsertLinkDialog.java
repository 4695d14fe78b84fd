/*
 * Dialog for entering a link address and its display text in the editor. The constructor inflates
 * the layout and routes the four buttons to this dialog's onClick, while onCreate pins the window
 * to the bottom at full width and lets it resize with the keyboard. The two clear buttons empty
 * their own field, cancel closes, and OK passes both raw strings to InsertCallback and then
 * closes.
 */
package com.evtetro.android.eugo.activity.ui.dialog;

import android.app.ActionBar;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.evtetro.android.eugo.databinding.DialogInsertLinkBinding;
import com.evtetro.android.widget.AlertDialog;

/**
 * 插入链接对话框
 */
public class InsertLinkDialog extends AlertDialog {
    private Context mContext;
    private InsertCallback mOnEvent;
    private DialogInsertLinkBinding mBinding;

    public InsertLinkDialog(Context context, InsertCallback remarkCallback) {
        super(context);
        mContext = context;
        mOnEvent = remarkCallback;
        initView();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window sizing happens here, when the dialog is created, while the content view has
        // already been set by the constructor.
        Window window = getWindow();
        window.setLayout(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.WRAP_CONTENT);

        window.setGravity(Gravity.BOTTOM);
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        setCancelable(true);
        setCanceledOnTouchOutside(true);
    }

    private void initView() {
        mBinding=DialogInsertLinkBinding.inflate(LayoutInflater.from(mContext));
        setContentView(mBinding.getRoot());
        // The dialog itself serves as the click listener, and its onClick hands every click to the
        // base class first through super.
        mBinding.ilOk.setOnClickListener(this);
        mBinding.ilCancel.setOnClickListener(this);
        mBinding.linkClear.setOnClickListener(this);
        mBinding.linkNameClear.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v == mBinding.ilCancel) {
            dismiss();
        } else if (v == mBinding.linkClear) {
            mBinding.linkEt.setText("");
        } else if (v == mBinding.linkNameClear) {
            mBinding.linkNameEt.setText("");
        } else if (v == mBinding.ilOk) {
            if (null != mOnEvent) {
                // Both strings are passed untrimmed and may be empty; the dialog closes after OK
                // whether or not a callback is set.
                mOnEvent.callback(v, mBinding.linkEt.getText().toString(), mBinding.linkNameEt.getText().toString());
            }
            dismiss();
        }
    }

    public interface InsertCallback {
        void callback(View view, String linkUrl, String linkName);
    }
}
