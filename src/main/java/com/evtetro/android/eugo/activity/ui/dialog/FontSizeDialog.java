/*
 * Bottom sheet for choosing the block format of the current paragraph: large or small heading,
 * normal text, quote, numbered or bulleted list. The constructor prepares a full-width, undimmed
 * window and routes every button to one listener that reports a numeric code through FontCallback.
 * initData stores the block types active at the cursor and highlights the matching buttons. The
 * listener then reads that stored list, so tapping a heading or quote that is already active sends
 * the normal-text code instead, turning that format off.
 */
package com.evtetro.android.eugo.activity.ui.dialog;

import android.app.ActionBar;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.evtetro.android.eugo.R;
import com.evtetro.android.eugo.databinding.DialogFontSizeBinding;
import com.evtetro.android.utils.ContextUtil;
import com.evtetro.android.widget.richeditor.RichEditor;

import java.util.ArrayList;
import java.util.List;

/**
 * 文章编辑 - 显示块对话框
 *
 */
public class FontSizeDialog extends BottomSheetDialog {
    private Context mContext;
    private FontCallback mOnEvent;
    private DialogFontSizeBinding mBinding;
    /**
     * Block types last given to initData; the click listener consults it to choose between
     * applying and removing a format, and while it is empty every tap applies its own format.
     */
    private List<String> mTypeList = new ArrayList<>();

    public FontSizeDialog(Context context, FontCallback featureCallback) {
        super(context);
        mContext = context;
        mOnEvent = featureCallback;
        mBinding = DialogFontSizeBinding.inflate(LayoutInflater.from(context));
        setContentView(mBinding.getRoot());

        Window window = getWindow();
        window.setLayout(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.WRAP_CONTENT);
        window.setBackgroundDrawableResource(R.color.transparent);
        window.setDimAmount(0);

        initView();
    }

    private void initView() {
        mBinding.typefaceBig.setOnClickListener(mClick);
        mBinding.typefaceSmall.setOnClickListener(mClick);
        mBinding.typefaceNormal.setOnClickListener(mClick);
        mBinding.typefaceBlockquote.setOnClickListener(mClick);
        mBinding.typefaceBullets.setOnClickListener(mClick);
        mBinding.typefaceNumbers.setOnClickListener(mClick);
    }

    /**
     * Codes: H3 1, H4 2, normal 3, quote 4, numbered 5, bullets 6. For example, with mTypeList =
     * ["H3"] a tap on the big button sends 3 rather than 1, and a tap on the small button still
     * sends 2.
     */
    private View.OnClickListener mClick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (view == mBinding.typefaceBig) {
                doCallback(!mTypeList.contains(RichEditor.Type.H3.name()) ? 1 : 3, "");
            } else if (view == mBinding.typefaceSmall) {
                doCallback(!mTypeList.contains(RichEditor.Type.H4.name()) ? 2 : 3, "");
            } else if (view == mBinding.typefaceNormal) {
                doCallback(3, "");
            } else if (view == mBinding.typefaceBlockquote) {
                doCallback(!mTypeList.contains(RichEditor.Type.BLOCKQUOTE.name()) ? 4 : 3, "");
            } else if (view == mBinding.typefaceNumbers) {
                // Unlike the headings and the quote, the list buttons send the same code whether
                // or not that list type is already active.
                doCallback(5, "");
            } else if (view == mBinding.typefaceBullets) {
                doCallback(6, "");
            }
        }
    };

    /**
     * 显示已经存在的块类型
     *
     * @param typeList
     */
    public void initData(List<String> typeList) {
        // A null list keeps the previous state, including the list the click listener uses for
        // toggling.
        if (typeList == null) {
            return;
        }
        mTypeList.clear();
        mTypeList.addAll(typeList);
        // Normal is highlighted only when none of these five block types is present; for example
        // ["BOLD"] still counts as normal, while ["H4"] does not.
        boolean isNormal = !typeList.contains(RichEditor.Type.BLOCKQUOTE.name())
                && !typeList.contains(RichEditor.Type.H3.name())
                && !typeList.contains(RichEditor.Type.H4.name())
                && !typeList.contains(RichEditor.Type.ORDEREDLIST.name())
                && !typeList.contains(RichEditor.Type.UNORDEREDLIST.name());
        mBinding.typefaceBig.setTextColor(ContextUtil.getContext().getResources().getColor(typeList.contains(RichEditor.Type.H3.name()) ? R.color.evtetro_color_text_ddb305 : R.color.evtetro_color_text_333333));
        mBinding.typefaceSmall.setTextColor(ContextUtil.getContext().getResources().getColor(typeList.contains(RichEditor.Type.H4.name()) ? R.color.evtetro_color_text_ddb305 : R.color.evtetro_color_text_333333));
        mBinding.typefaceNormal.setTextColor(ContextUtil.getContext().getResources().getColor(isNormal ? R.color.evtetro_color_text_ddb305 : R.color.evtetro_color_text_333333));
        mBinding.typefaceBlockquote.setTextColor(ContextUtil.getContext().getResources().getColor(typeList.contains(RichEditor.Type.BLOCKQUOTE.name()) ? R.color.evtetro_color_text_ddb305 : R.color.evtetro_color_text_333333));
        mBinding.typefaceNumbers.setTextColor(ContextUtil.getContext().getResources().getColor(typeList.contains(RichEditor.Type.ORDEREDLIST.name()) ? R.color.evtetro_color_text_ddb305 : R.color.evtetro_color_text_333333));
        mBinding.typefaceBullets.setTextColor(ContextUtil.getContext().getResources().getColor(typeList.contains(RichEditor.Type.UNORDEREDLIST.name()) ? R.color.evtetro_color_text_ddb305 : R.color.evtetro_color_text_333333));
    }

    private void doCallback(int type, String param) {
        if (null != mOnEvent) {
            mOnEvent.callback(type, param);
        }
    }

    public interface FontCallback {
        void callback(int type, String param);
    }
}
