/*
 * Bottom sheet offering four paragraph alignment buttons for the article editor. The constructor
 * inflates the layout, makes the window full width, transparent and undimmed, then wires every
 * button to one shared listener that reports a fixed numeric code through FontCallback. initData
 * takes the alignment type names active at the cursor, copies them and highlights each matching
 * button in the accent colour, leaving the rest in the default text colour.
 */
package com.evtetro.android.eugo.activity.ui.dialog;

import android.app.ActionBar;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.evtetro.android.eugo.R;
import com.evtetro.android.eugo.databinding.DialogFontAlignBinding;
import com.evtetro.android.utils.ContextUtil;
import com.evtetro.android.widget.richeditor.RichEditor;

import java.util.ArrayList;
import java.util.List;

/**
 * 文章编辑 - 显示段落排版对话框
 *
 */
public class FontAlignDialog extends BottomSheetDialog {
    private Context mContext;
    private FontCallback mOnEvent;
    private DialogFontAlignBinding mBinding;
    /**
     * Copy of the last list passed to initData; it is cleared and refilled there, never appended
     * to.
     */
    private List<String> mTypeList = new ArrayList<>();

    public FontAlignDialog(Context context, FontCallback featureCallback) {
        super(context);
        mContext = context;
        mOnEvent = featureCallback;
        mBinding = DialogFontAlignBinding.inflate(LayoutInflater.from(context));
        setContentView(mBinding.getRoot());

        Window window = getWindow();
        window.setLayout(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.WRAP_CONTENT);
        window.setBackgroundDrawableResource(R.color.transparent);
        // A dim amount of 0 keeps the editor behind the sheet fully visible while it is open.
        window.setDimAmount(0);

        initView();
    }

    private void initView() {
        mBinding.alignCenter.setOnClickListener(mClick);
        mBinding.alignLeft.setOnClickListener(mClick);
        mBinding.alignRight.setOnClickListener(mClick);
        mBinding.alignJustify.setOnClickListener(mClick);
    }

    /**
     * Codes sent by the listener: justify 1, left 2, center 3, right 4; the param string is always
     * empty.
     */
    private View.OnClickListener mClick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (view == mBinding.alignJustify) {
                doCallback(1, "");
            } else if (view == mBinding.alignLeft) {
                doCallback(2, "");
            } else if (view == mBinding.alignCenter) {
                doCallback(3, "");
            } else if (view == mBinding.alignRight) {
                doCallback(4, "");
            }
        }
    };

    /**
     * 显示已经存在的块类型
     *
     * @param typeList
     */
    public void initData(List<String> typeList) {
        // A null list leaves both the stored list and the button colours as they were.
        if (typeList == null) {
            return;
        }
        mTypeList.clear();
        mTypeList.addAll(typeList);
        // Each button is coloured on its own test, so a list naming several alignments lights
        // several buttons; for example ["JUSTIFYLEFT"] highlights only the left button and greys
        // the other three.
        mBinding.alignJustify.setTextColor(ContextUtil.getContext().getResources().getColor(typeList.contains(RichEditor.Type.JUSTIFYFULL.name()) ? R.color.evtetro_color_text_ddb305 : R.color.evtetro_color_text_333333));
        mBinding.alignLeft.setTextColor(ContextUtil.getContext().getResources().getColor(typeList.contains(RichEditor.Type.JUSTIFYLEFT.name()) ? R.color.evtetro_color_text_ddb305 : R.color.evtetro_color_text_333333));
        mBinding.alignCenter.setTextColor(ContextUtil.getContext().getResources().getColor(typeList.contains(RichEditor.Type.JUSTIFYCENTER.name()) ? R.color.evtetro_color_text_ddb305 : R.color.evtetro_color_text_333333));
        mBinding.alignRight.setTextColor(ContextUtil.getContext().getResources().getColor(typeList.contains(RichEditor.Type.JUSTIFYRIGHT.name()) ? R.color.evtetro_color_text_ddb305 : R.color.evtetro_color_text_333333));
    }

    private void doCallback(int type, String param) {
        // The callback is optional; without one a tap has no effect.
        if (null != mOnEvent) {
            mOnEvent.callback(type, param);
        }
    }

    /**
     * Implemented by the caller; type is one of the listener's codes and param is always "" from
     * this dialog.
     */
    public interface FontCallback {
        void callback(int type, String param);
    }
}
