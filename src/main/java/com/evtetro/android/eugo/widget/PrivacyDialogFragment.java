/*
 * Shows a modal privacy notice whose body is built from five string resources, with the second and
 * fourth pieces styled as tappable links. Taps are reported as integer codes to a callback
 * supplied by the caller: 3 for the second piece, 2 for the fourth, 0 for the left button and 1
 * for the right button. Only the right button also dismisses the dialog. Touch outside does not
 * cancel it. Its width is the screen width minus a fixed margin on each side.
 */
package com.evtetro.android.eugo.widget;

import android.app.Dialog;
import android.app.DialogFragment;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.evtetro.android.base.R;
import com.evtetro.android.eugo.util.SpannableBuilderExt;
import com.evtetro.android.utils.ContextUtil;

public class PrivacyDialogFragment extends DialogFragment {
    /**
     * When false, the key listener turns the back key into dismissing the dialog and finishing the
     * host activity; when true, the key goes to the dialog, which is not cancelable.
     */
    private boolean mDismissable = true;
    /**
     * Margin in dp on each side of the dialog; e.g. 45 dp at density 2.0 on a 1080 px wide screen
     * gives 1080 - 2.0 * 2 * 45 = 900 px.
     */
    public int mHorizontalMargin = 45;


    /**
     * Receives the code of the tapped control: 0 left button, 1 right button, 2 fourth text piece,
     * 3 second text piece.
     */
    public interface DialogCallBack {
        void result(int id);
    }


    /**
     * Held per instance, so each getInstance call sets the callback only for the fragment it
     * returns.
     */
    private DialogCallBack callBack;

    /**
     * The callback lives only in a field, not in the arguments bundle, so a fragment rebuilt by
     * the framework from its arguments has a null callback; every report below checks for null
     * first.
     */
    public static PrivacyDialogFragment getInstance(DialogCallBack mCallBack) {
        PrivacyDialogFragment fragment = new PrivacyDialogFragment();
        fragment.callBack = mCallBack;
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.PopDialogStyle);
        // Returning true consumes the back key; returning false hands it to the dialog, which
        // ignores it because it is not cancelable.
        dialog.setOnKeyListener((di, i, event) -> {
            if (!mDismissable && i == KeyEvent.KEYCODE_BACK) {
                dismiss();
                if (getActivity() != null) {
                    getActivity().finish();
                }
                return true;
            }
            return false;
        });
        // The content view must be set before the findViewById calls below, or they find nothing.
        dialog.setContentView(com.evtetro.android.eugo.R.layout.dialog_privacy);
        TextView view = dialog.findViewById(com.evtetro.android.eugo.R.id.content_txt);
        // Strings come from the application-wide context in ContextUtil rather than from the host
        // activity.
        String privacyContent1 = ContextUtil.getContext().getResources().getString(com.evtetro.android.eugo.R.string.privacy_info_content_1);
        String privacyContent2 = ContextUtil.getContext().getResources().getString(com.evtetro.android.eugo.R.string.privacy_info_content_2);
        String privacyContent3 = ContextUtil.getContext().getResources().getString(com.evtetro.android.eugo.R.string.privacy_info_content_3);
        String privacyContent4 = ContextUtil.getContext().getResources().getString(com.evtetro.android.eugo.R.string.privacy_info_content_4);
        String privacyContent5 = ContextUtil.getContext().getResources().getString(com.evtetro.android.eugo.R.string.privacy_info_content_5);
        // Pieces are appended in reading order, so each link sits between the plain text around
        // it.
        SpannableBuilderExt ext = new SpannableBuilderExt();
        ext.append(privacyContent1);
        ext.append(privacyContent2, com.evtetro.android.eugo.R.color.evtetro_color_text_333333, new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                if (callBack != null) {
                    callBack.result(3);
                }
            }
        }, Typeface.BOLD, 12);
        ext.append(privacyContent3);
        ext.append(privacyContent4, com.evtetro.android.eugo.R.color.evtetro_color_text_333333,  new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                if (callBack != null) {
                    callBack.result(2);
                }
            }
        }, Typeface.BOLD, 12);
        ext.append(privacyContent5);
        view.setText(ext.toSpannable());
        // Without LinkMovementMethod the ClickableSpans would never get taps.
        view.setMovementMethod(LinkMovementMethod.getInstance());
        // The left button only reports 0 and leaves the dialog open; closing it is up to the
        // callback.
        dialog.findViewById(com.evtetro.android.eugo.R.id.left_btn).setOnClickListener(view1 -> {
            if (callBack != null) {
                callBack.result(0);
            }
        });
        dialog.findViewById(com.evtetro.android.eugo.R.id.right_btn).setOnClickListener(view1 -> {
            if (callBack != null) {
                callBack.result(1);
            }
            dismiss();
        });
        // With both set, the dialog closes only through the right button, the back-key branch or
        // the caller.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        WindowManager.LayoutParams attributes = dialog.getWindow().getAttributes();
        // Density converts the dp margin to pixels before it is subtracted from the pixel width.
        float density = getActivity().getResources().getDisplayMetrics().density;
        attributes.width = (int) (getActivity().getResources().getDisplayMetrics().widthPixels - density * 2 * mHorizontalMargin);
        attributes.gravity = Gravity.CENTER;
        dialog.getWindow().setAttributes(attributes);
        return dialog;
    }
}
