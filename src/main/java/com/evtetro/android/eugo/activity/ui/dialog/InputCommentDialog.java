/*
 * Bottom dialog with one text field for writing a comment. The constructor inflates the layout,
 * stretches the window to the screen width, resizes it for the soft keyboard and registers a
 * keyboard listener on the host activity, so that the dialog closes when the keyboard hides. Text
 * reaches OnTextSendListener either through the confirm button or through the send, done or enter
 * editor action, in both cases trimmed and only when it is not blank. show opens the keyboard on
 * the field right after the dialog appears.
 */
package com.evtetro.android.eugo.activity.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.PorterDuff;
import android.text.InputType;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.evtetro.android.eugo.R;
import com.evtetro.android.eugo.databinding.DialogInputCommentBinding;
import com.evtetro.android.eugo.listener.SoftKeyBoardListener;
import com.evtetro.android.eugo.util.Util;
import com.evtetro.android.utils.ContextUtil;
import com.evtetro.android.utils.UnitUtil;

/**
 * Desc 输入评论弹出框
 */
public class InputCommentDialog extends Dialog {
    private static final String TAG = InputCommentDialog.class.getSimpleName();

    private DialogInputCommentBinding mBinding;

    private OnTextSendListener mOnTextSendListener;
    /**
     * Kept as an Activity because it is handed to SoftKeyBoardListener.setListener.
     */
    private Activity mContext;

    public InputCommentDialog(Activity context) {
        super(context, R.style.BottomDialogStyle);

        this.mContext = context;
        mBinding = DialogInputCommentBinding.inflate(LayoutInflater.from(context));
        setContentView(mBinding.getRoot());
        mBinding.etInputMessage.setInputType(InputType.TYPE_CLASS_TEXT);
        // PorterDuff CLEAR wipes whatever the background drawable paints, whatever colour is
        // passed, so the field's background drawable is not visible.
        mBinding.etInputMessage.getBackground().setColorFilter(context.getResources().getColor(R.color.transparent), PorterDuff.Mode.CLEAR);
        //设置宽度
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = UnitUtil.getScreenWidth();
        getWindow().setAttributes(lp);

        setCancelable(true);
        // ADJUST_RESIZE makes the window shrink above the keyboard, so the input row stays on
        // screen while typing.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        SoftKeyBoardListener.setListener(mContext, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {

            }

            @Override
            public void keyBoardHide(int height) {
                // Hiding the keyboard, for example with the back key, closes the whole dialog as
                // well.
                dismiss();
            }
        });

        //发送按钮点击
        mBinding.confirm.setOnClickListener((view) -> {
            String msg = mBinding.etInputMessage.getText().toString().trim();
            // Blank or whitespace-only input is not sent and leaves the dialog open; for example "
            // hi " is sent as "hi".
            if (!TextUtils.isEmpty(msg)) {
                if (null != mOnTextSendListener) {
                    mOnTextSendListener.onTextSend(msg);
                }
                mBinding.etInputMessage.setText("");
                dismiss();
            }

            // The field is cleared in both branches, so a blank attempt also wipes any stray
            // spaces.
            mBinding.etInputMessage.setText(null);
        });

        //软键盘动作处理
        mBinding.etInputMessage.setOnEditorActionListener((view, actionId, event) -> {
            switch (actionId) {
                // Send and done send the trimmed text and close only when it is not blank, and
                // they consume the action either way.
                case EditorInfo.IME_ACTION_SEND:
                case EditorInfo.IME_ACTION_DONE:
                case KeyEvent.KEYCODE_ENTER:
                    if (mBinding.etInputMessage.getText().toString().trim().length() > 0) {
                        mOnTextSendListener.onTextSend("" + mBinding.etInputMessage.getText().toString().trim());
                        dismiss();
                    }
                    return true;
            }
            return false;
        });


        mBinding.etInputMessage.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
                return false;
            }
        });


        //背景部分点击 弹窗消失
        mBinding.rlOutsideView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps on the background around the input row close the dialog, in the same way as
                // a touch outside it.
                if (v.getId() != R.id.ll_input_view) {
                    dismiss();
                }
            }
        });

    }

    public void setmOnTextSendListener(OnTextSendListener onTextSendListener) {
        mOnTextSendListener = onTextSendListener;
    }

    //定义回调
    public interface OnTextSendListener {
        void onTextSend(String msg);
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public void show() {
        super.show();
        // The keyboard is requested only after super.show(), so the field is already in a window
        // that is on screen.
        showSoftKeyboard(mBinding.etInputMessage);
    }

    /**
     * edittext打开键盘
     */

    private void showSoftKeyboard(EditText et) {
        // A null field means there is nothing to focus, so no keyboard is requested.
        if (et == null) {
            return;
        }

        Util.showSoftware(ContextUtil.getContext(), et, true);
    }
}
