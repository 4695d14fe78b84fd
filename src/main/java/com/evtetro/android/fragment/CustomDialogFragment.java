/*
 * Builds a modal dialog from one of three layouts, chosen by the layout resource id stored in the
 * arguments. The static factories put text into the arguments bundle and keep click listeners as
 * fields. onCreateDialog reads the bundle, inflates the matching layout, binds the text and wires
 * buttons, falling back to dismiss when a listener is null. The window is then centred and sized
 * to the screen width minus mHorizontalMargin on each side.
 */
package com.evtetro.android.fragment;

import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.evtetro.android.base.R;

public class CustomDialogFragment extends DialogFragment {
    public static final String TITLE = "title";
    public static final String CLOSE = "close";
    public static final String MESSAGE = "message";
    public static final String LAYOUT = "layout";
    /**
     * Side margin in dp, read only when the dialog is created, so it must be set before the dialog
     * is shown.
     */
    public int mHorizontalMargin = 10;

    public static CustomDialogFragment getInstance(String title, String message, int layout, View.OnClickListener l) {
        // Listeners are held by each instance. They are not in the arguments bundle and are not
        // restored with it.
        CustomDialogFragment dialog = new CustomDialogFragment();
        dialog.mListener = l;
        Bundle bundle = new Bundle();
        bundle.putSerializable(TITLE, title);
        bundle.putSerializable(MESSAGE, message);
        bundle.putSerializable(LAYOUT, layout);
        dialog.setArguments(bundle);
        return dialog;
    }

    /**
     * Stores no layout, so onCreateDialog reads 0 and uses the titled layout with OK and Cancel.
     */
    public static CustomDialogFragment getInstance(String close, String title, String message, View.OnClickListener l) {
        CustomDialogFragment dialog = new CustomDialogFragment();
        dialog.mListener = l;
        Bundle bundle = new Bundle();
        bundle.putSerializable(TITLE, title);
        bundle.putSerializable(CLOSE, close);
        bundle.putSerializable(MESSAGE, message);
        dialog.setArguments(bundle);
        return dialog;
    }

    private View.OnClickListener mListener;
    private View.OnClickListener mListener2;

    /**
     * Like the previous factory, with l2 added for the Cancel button of the titled layout.
     */
    public static CustomDialogFragment getInstance(String close, String title, String message, View.OnClickListener l,
                                            View.OnClickListener l2) {
        CustomDialogFragment dialog = new CustomDialogFragment();
        dialog.mListener = l;
        dialog.mListener2 = l2;
        Bundle bundle = new Bundle();
        bundle.putSerializable(TITLE, title);
        bundle.putSerializable(CLOSE, close);
        bundle.putSerializable(MESSAGE, message);
        dialog.setArguments(bundle);
        return dialog;
    }

    /**
     * When false, the key listener below dismisses on back; while true, back presses are left to
     * the dialog, which is set not cancelable.
     */
    private boolean mDismissable = true;

    @Override
    public android.app.Dialog onCreateDialog(Bundle savedInstanceState) {
        String title = getArguments().getString(TITLE);
        getArguments().getString(CLOSE);
        String message = getArguments().getString(MESSAGE);
        // getInt returns 0 when no layout was stored, which matches neither layout test below and
        // selects the titled layout.
        int layout = getArguments().getInt(LAYOUT);
        Dialog dialog = new Dialog(getActivity(), R.style.PopDialogStyle);
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
                // Returns true to consume the back key only in the non-dismissable case; false
                // lets the dialog handle the key itself.
                if (!mDismissable && i == KeyEvent.KEYCODE_BACK) {
                    dismiss();
                    return true;
                }
                return false;
            }
        });
        // Warning layout shows the message and OK; a supplied listener replaces dismissal, so that
        // listener has to call dismiss itself to close the dialog.
        if (layout == R.layout.ui_dialog_warning_view) {
            dialog.setContentView(R.layout.ui_dialog_warning_view);
            TextView contentTextView = dialog.findViewById(R.id.CustomDlgContentText);
            contentTextView.setText(message);
            dialog.findViewById(R.id.CustomDlgButtonOK).setVisibility(View.VISIBLE);
            if (mListener == null) {
                dialog.findViewById(R.id.CustomDlgButtonOK).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismiss();

                    }
                });
            } else {
                dialog.findViewById(R.id.CustomDlgButtonOK).setOnClickListener(mListener);
            }
            // Back presses and outside taps do not cancel the dialog; every branch sets the same
            // two flags.
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
        } else if (layout == R.layout.ui_dialog_with_single_view) {
            dialog.setContentView(R.layout.ui_dialog_with_single_view);
            TextView contentTextView = dialog.findViewById(R.id.CustomDlgContentText);
            contentTextView.setText(message);
            if (mListener == null) {
                dialog.findViewById(R.id.CustomDlgContentText).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismiss();
                    }
                });
            } else {
                dialog.findViewById(R.id.CustomDlgContentText).setOnClickListener(mListener);
            }
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
        } else {
            dialog.setContentView(R.layout.ui_dialog_with_title_view);
            ((TextView) dialog.findViewById(R.id.CustomDlgTitle)).setText(title);
            ((TextView) dialog.findViewById(R.id.CustomDlgContentText)).setText(message);
            dialog.findViewById(R.id.CustomDlgButtonOK).setVisibility(View.VISIBLE);
            if (mListener == null) {
                dialog.findViewById(R.id.CustomDlgButtonOK).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismiss();
                    }
                });
            } else {
                dialog.findViewById(R.id.CustomDlgButtonOK).setOnClickListener(mListener);
            }
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            // Cancel defaults to dismiss; l2 from the two-listener factory replaces that.
            if (mListener2 == null) {
                dialog.findViewById(R.id.CustomDlgButtonCancel).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismiss();
                    }
                });
            } else {
                dialog.findViewById(R.id.CustomDlgButtonCancel).setOnClickListener(mListener2);
            }
        }

        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        final float density = getActivity().getResources().getDisplayMetrics().density;
        // E.g. a 1080 px wide screen at density 3 with margin 10 gives 1080 - 3*2*10 = 1020 px,
        // leaving 10 dp free on each side.
        lp.width = (int) (getActivity().getResources().getDisplayMetrics().widthPixels - (density * 2 * mHorizontalMargin));
        lp.gravity = Gravity.CENTER;
        // The attributes are written back after width and gravity change so the window applies
        // them.
        dialog.getWindow().setAttributes(lp);
        return dialog;
    }
}
