/*
 * Bottom sheet for inline text styling: a seven-column grid of text colours plus bold, italic,
 * strikethrough and underline toggles. The constructor prepares a full-width, undimmed window,
 * then initView fills the colour adapter from getTextColors and wires the toggles. Picking a
 * colour marks it selected in the adapter and reports code 1 with the hex string; a toggle flips
 * its own selected state and reports code 2 with the style's type name. initData syncs the grid
 * and the toggles to the colour and styles found at the cursor.
 */
package com.evtetro.android.eugo.activity.ui.dialog;

import android.app.ActionBar;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.evtetro.android.eugo.R;
import com.evtetro.android.eugo.activity.ui.post.adapter.TextColorListAdapter;
import com.evtetro.android.eugo.databinding.DialogFontStyleBinding;
import com.evtetro.android.eugo.views.StaggeredDividerItemDecoration;
import com.evtetro.android.widget.richeditor.RichEditor;

import java.util.ArrayList;
import java.util.List;

/**
 * 文章编辑 - 显示字体对话框
 *
 */
public class FontStyleDialog extends BottomSheetDialog {
    private Context mContext;
    private FontCallback mOnEvent;
    private DialogFontStyleBinding mBinding;
    /**
     * Last picked colour; it starts at the first palette entry and is changed only by taps in the
     * grid, not by initData.
     */
    private String mSelColor = "#000000";
    private TextColorListAdapter mColorAdapter;

    public FontStyleDialog(Context context, FontCallback featureCallback) {
        super(context);
        mContext = context;
        mOnEvent = featureCallback;
        mBinding = DialogFontStyleBinding.inflate(LayoutInflater.from(context));
        setContentView(mBinding.getRoot());

        Window window = getWindow();
        window.setLayout(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.WRAP_CONTENT);
        window.setBackgroundDrawableResource(R.color.transparent);
        window.setDimAmount(0);

        initView();
    }

    private void initView() {
        mColorAdapter = new TextColorListAdapter(mContext);
        mColorAdapter.addAll(getTextColors());
        // The adapter hands over the tapped item as an Object; the cast to String holds because
        // the adapter is filled only with the hex strings from getTextColors.
        mColorAdapter.setOnListClickListener((view, position, data) -> {
            mSelColor = (String) data;
            Log.d("ArticlePostFragment", "000" + mSelColor);
            // The adapter's selection is updated before the callback, so the grid shows the new
            // colour even when no callback is set.
            mColorAdapter.setmSelColor(mSelColor);
            doCallback(1, mSelColor);
        });
        // The decoration and the layout manager both use 7 columns, so with the 21 palette entries
        // the grid is three rows high.
        mBinding.textcolorRv.addItemDecoration(new StaggeredDividerItemDecoration(mContext, 6f, 7));
        mBinding.textcolorRv.setLayoutManager(new StaggeredGridLayoutManager(7, StaggeredGridLayoutManager.VERTICAL));
        mBinding.textcolorRv.setAdapter(mColorAdapter);

        mBinding.actionBold.setOnClickListener(mClick);
        mBinding.actionItalic.setOnClickListener(mClick);
        mBinding.actionStrikethrough.setOnClickListener(mClick);
        mBinding.actionUnderline.setOnClickListener(mClick);
    }

    private View.OnClickListener mClick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (view == mBinding.actionBold) {
                // Each toggle flips its own state before reporting, so the button shows the change
                // at once; the callback carries only the type name, not whether the style is now
                // on or off.
                mBinding.actionBold.setSelected(!mBinding.actionBold.isSelected());
                doCallback(2, RichEditor.Type.BOLD.name());
            } else if (view == mBinding.actionItalic) {
                mBinding.actionItalic.setSelected(!mBinding.actionItalic.isSelected());
                doCallback(2, RichEditor.Type.ITALIC.name());
            } else if (view == mBinding.actionStrikethrough) {
                mBinding.actionStrikethrough.setSelected(!mBinding.actionStrikethrough.isSelected());
                doCallback(2, RichEditor.Type.STRIKETHROUGH.name());
            } else if (view == mBinding.actionUnderline) {
                mBinding.actionUnderline.setSelected(!mBinding.actionUnderline.isSelected());
                doCallback(2, RichEditor.Type.UNDERLINE.name());
            }
        }
    };

    /**
     * 显示已经存在的块类型
     *
     * @param typeList
     * @param color
     */
    public void initData(List<String> typeList, String color) {
        // Relies on mColorAdapter, which the constructor always creates; typeList must be
        // non-null, and each toggle is set from list membership rather than flipped.
        mColorAdapter.setmSelColor(color);
        mBinding.actionBold.setSelected(typeList.contains(RichEditor.Type.BOLD.name()));
        mBinding.actionUnderline.setSelected(typeList.contains(RichEditor.Type.UNDERLINE.name()));
        mBinding.actionItalic.setSelected(typeList.contains(RichEditor.Type.ITALIC.name()));
        mBinding.actionStrikethrough.setSelected(typeList.contains(RichEditor.Type.STRIKETHROUGH.name()));
    }

    public interface FontCallback {
        void callback(int type, String param);
    }

    private void doCallback(int type, String param) {
        if (null != mOnEvent) {
            mOnEvent.callback(type, param);
        }
    }


    /**
     * Builds a new list on each call, holding 21 hex colours in the order the adapter shows them.
     */
    public List<String> getTextColors() {
        List<String> tags = new ArrayList<>();

        tags.add("#000000");
        tags.add("#808080");
        tags.add("#C1553C");
        tags.add("#60AB73");
        tags.add("#C89440");
        tags.add("#4C9AC0");
        tags.add("#8755B4");
        tags.add("#717171");
        tags.add("#C9C9C9");
        tags.add("#EF917D");
        tags.add("#F6C675");
        tags.add("#90D5A8");
        tags.add("#7AC5E7");
        tags.add("#C095E4");
        tags.add("#B6B6B6");
        tags.add("#E3E3E3");
        tags.add("#F6C6BA");
        tags.add("#FAE2B6");
        tags.add("#C5E8D3");
        tags.add("#B6E1F2");
        tags.add("#DEC8F1");

        return tags;
    }
}
