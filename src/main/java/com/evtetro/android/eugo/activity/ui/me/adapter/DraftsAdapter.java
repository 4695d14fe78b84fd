/*
 * Shows a user's drafts with four row layouts and an edit mode for picking several drafts at once.
 * getLayoutId picks a view binding from the row's view type. onBindItemHolder then sends the row
 * to one builder per layout, and each builder fills title, time and covers and wires the row
 * click. All builders share the isEdit flag and the private selection list. setEdit and setSelIds
 * are the only ways to change them, and both rebind every row so checkboxes and click tags stay in
 * step.
 */
package com.evtetro.android.eugo.activity.ui.me.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.android.ui.sectionlistview.BaseViewHolder;
import com.android.ui.sectionlistview.multiple.BaseMultiAdapter;
import com.evtetro.android.eugo.R;
import com.evtetro.android.eugo.databinding.ItemDraftLeftVideoBinding;
import com.evtetro.android.eugo.databinding.ItemDraftRightPicBinding;
import com.evtetro.android.eugo.databinding.ItemDraftTextBinding;
import com.evtetro.android.eugo.databinding.ItemDraftThreePicBinding;
import com.evtetro.android.eugo.entity.NewsColumnEntity;
import com.evtetro.android.util.ImageUtil;
import com.evtetro.android.utils.ContextUtil;

import java.util.ArrayList;
import java.util.List;

public class DraftsAdapter extends BaseMultiAdapter<NewsColumnEntity> {
    /**
     * Tag that every row sends to the multiple-click listener while edit mode is on, in place of
     * the per-kind tags below.
     */
    public static final String DRAFT_TYPE_EDIT = "draft_type_edit";

    /**
     * Tags used outside edit mode. Text, one-picture and three-picture rows always send
     * DRAFT_TYPE_ARTICLE. Video rows send DRAFT_TYPE_VIDEO_ARTICLE when the entity's type is 1 and
     * DRAFT_TYPE_VIDEO otherwise.
     */
    public static final String DRAFT_TYPE_VIDEO_ARTICLE = "draft_type_video_article";
    public static final String DRAFT_TYPE_VIDEO = "draft_type_video";
    public static final String DRAFT_TYPE_ARTICLE = "draft_type_article";

    /**
     * When true, each row shows a checkbox whose state comes from mSelIds, and every click reports
     * DRAFT_TYPE_EDIT.
     */
    private boolean isEdit = false;

    /**
     * Ids of the selected drafts, matched against item.id while binding. setSelIds refills it by
     * copying the caller's entries, so later edits to the caller's list do not show until the next
     * call.
     */
    private List<Long> mSelIds = new ArrayList<>();

    public DraftsAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewBinding getLayoutId(int viewType, ViewGroup parent) {
        // Maps the entity's item-type constant to a row binding: TEXT, IMG_ONE, IMG_THREE and
        // VIDEO each have their own layout. The binding is inflated against parent without
        // attaching it.
        if (viewType == NewsColumnEntity.TEXT) {
            return ItemDraftTextBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        } else if (viewType == NewsColumnEntity.IMG_ONE) {
            return ItemDraftRightPicBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        } else if (viewType == NewsColumnEntity.IMG_THREE) {
            return ItemDraftThreePicBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        } else if (viewType == NewsColumnEntity.VIDEO) {
            return ItemDraftLeftVideoBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        }
        return null;
    }

    @Override
    public void onBindItemHolder(BaseViewHolder holder, int position) {
        NewsColumnEntity item = getDataList().get(position);
        ViewBinding viewBinding = holder.getViewBinding();
        // Dispatch goes by the class of the binding built in getLayoutId, not by the item's type,
        // so each builder always gets the views it expects.
        if (viewBinding instanceof ItemDraftRightPicBinding)
            buildItemRightPicBinding((ItemDraftRightPicBinding) viewBinding, item, position);
        else if (viewBinding instanceof ItemDraftLeftVideoBinding)
            buildItemLeftVideoBinding((ItemDraftLeftVideoBinding) viewBinding, item, position);
        else if (viewBinding instanceof ItemDraftTextBinding)
            buildItemTextBinding((ItemDraftTextBinding) viewBinding, item, position);
        else if (viewBinding instanceof ItemDraftThreePicBinding)
            buildThreePicBinding((ItemDraftThreePicBinding) viewBinding, item, position);

    }

    private void buildItemTextBinding(ItemDraftTextBinding binding, NewsColumnEntity item, int position) {
        // In edit mode the checked state is recomputed on every bind. Outside edit mode the box is
        // only hidden.
        if (isEdit) {
            binding.checkboxItem.setChecked(mSelIds.contains(item.id));
            binding.checkboxItem.setVisibility(View.VISIBLE);
        } else {
            binding.checkboxItem.setVisibility(View.GONE);
        }
        binding.titleTxt.setText(item.title);
        // The time text is followed by a kind label from getType, e.g. a type 0 draft gets the
        // article label.
        binding.dateTxt.setText(item.distanceTime + " " + getType(item.type));
        // isEdit is read when the click happens, so after setEdit the same listener reports the
        // edit tag.
        binding.itemLl.setOnClickListener(view -> {
            if (null != mOnMultipleClickListener) {
                mOnMultipleClickListener.onMultipleClick(view, isEdit ? DRAFT_TYPE_EDIT : DRAFT_TYPE_ARTICLE
                        , position);
            }

        });
    }


    private void buildThreePicBinding(ItemDraftThreePicBinding binding, NewsColumnEntity item, int position) {

        if (isEdit) {
            binding.checkboxItem.setChecked(mSelIds.contains(item.id));
            binding.checkboxItem.setVisibility(View.VISIBLE);
        } else {
            binding.checkboxItem.setVisibility(View.GONE);
        }

        binding.titleTxt.setText(item.title);
        binding.dateTxt.setText(item.distanceTime + " " + getType(item.type));
        // Three cover URLs fill the three image views in order. On click the row reports the same
        // tags as the text row.
        ImageUtil.loadToImageView(item.coverImageUrl1, binding.ivImg1);
        ImageUtil.loadToImageView(item.coverImageUrl2, binding.ivImg2);
        ImageUtil.loadToImageView(item.coverImageUrl3, binding.ivImg3);
        binding.itemLl.setOnClickListener(view -> {
            if (null != mOnMultipleClickListener) {
                mOnMultipleClickListener.onMultipleClick(view, isEdit ? DRAFT_TYPE_EDIT : DRAFT_TYPE_ARTICLE
                        , position);
            }

        });
    }

    private void buildItemRightPicBinding(ItemDraftRightPicBinding binding, NewsColumnEntity item, int position) {
        if (isEdit) {
            binding.checkboxItem.setChecked(mSelIds.contains(item.id));
            binding.checkboxItem.setVisibility(View.VISIBLE);
        } else {
            binding.checkboxItem.setVisibility(View.GONE);
        }

        binding.titleTxt.setText(item.title);
        binding.dateTxt.setText(item.distanceTime + " " + getType(item.type));
        // Adds the summary and the first cover on the right; otherwise this row works like the
        // text row.
        binding.contentTxt.setText(item.summary);
        ImageUtil.loadToImageView(item.coverImageUrl1, binding.picRight);
        binding.itemLl.setOnClickListener(view -> {
            if (null != mOnMultipleClickListener) {
                mOnMultipleClickListener.onMultipleClick(view, isEdit ? DRAFT_TYPE_EDIT : DRAFT_TYPE_ARTICLE
                        , position);
            }

        });
    }

    private void buildItemLeftVideoBinding(ItemDraftLeftVideoBinding binding, NewsColumnEntity item, int position) {
        if (isEdit) {
            binding.checkboxItem.setChecked(mSelIds.contains(item.id));
            binding.checkboxItem.setVisibility(View.VISIBLE);
        } else {
            binding.checkboxItem.setVisibility(View.GONE);
        }


        binding.titleTxt.setText(item.title);
        binding.dateTxt.setText(item.distanceTime + " " + getType(item.type));
        binding.contentTxt.setText(item.summary);
        // The first cover goes in the left picture.
        ImageUtil.loadToImageView(item.coverImageUrl1, binding.picLeft);
        binding.itemLl.setOnClickListener(view -> {
            if (null != mOnMultipleClickListener) {
                String draftType;
                // Only video rows choose the tag by type. Edit mode comes first, then type 1 gives
                // DRAFT_TYPE_VIDEO_ARTICLE and any other value gives DRAFT_TYPE_VIDEO.
                if (isEdit)
                    draftType = DRAFT_TYPE_EDIT;
                else if (item.type == 1)
                    draftType = DRAFT_TYPE_VIDEO_ARTICLE;
                else
                    draftType = DRAFT_TYPE_VIDEO;
                mOnMultipleClickListener.onMultipleClick(view, draftType, position);
            }

        });
    }

    private String getType(int type) {
        // Reads the string through the app-wide context. Type 0 gives me_tab_article and every
        // other value gives me_tab_video.
        return ContextUtil.getContext().getResources().getString(type == 0 ? R.string.me_tab_article : R.string.me_tab_video);
    }

    /**
     * Switches edit mode and rebinds all rows, so checkboxes appear or disappear and the click
     * tags change. The selection list stays as it is.
     */
    public void setEdit(boolean isEdit) {
        this.isEdit = isEdit;
        notifyDataSetChanged();
    }

    /**
     * Replaces the selection with a copy of selIds, or empties it when selIds is null, then
     * rebinds all rows so the checkboxes match.
     */
    public void setSelIds(List<Long> selIds) {
        mSelIds.clear();
        if (null != selIds) {
            mSelIds.addAll(selIds);
        }
        notifyDataSetChanged();
    }
}
