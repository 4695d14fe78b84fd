/*
 * Binds history entries into video cards showing the author's avatar and name, the cover, the
 * title and the play count. Taps go through doCallback as a type code plus position: 1 for the
 * item, 2 for the avatar or name. The listener's arguments here are view, type code and position,
 * an order different from the article adapter's.
 */
package com.evtetro.android.eugo.activity.ui.browsing.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.android.ui.sectionlistview.BaseViewHolder;
import com.android.ui.sectionlistview.ListBaseAdapter;
import com.evtetro.android.eugo.R;
import com.evtetro.android.eugo.databinding.ItemSearchVideoListBinding;
import com.evtetro.android.eugo.entity.NewsColumnEntity;
import com.evtetro.android.eugo.util.Util;
import com.evtetro.android.util.ImageUtil;

public class BrowsingVideoListAdapter extends ListBaseAdapter<NewsColumnEntity> {

    public BrowsingVideoListAdapter(Context mContext) {
        super(mContext);
    }

    @Override
    public ViewBinding getLayoutId(ViewGroup parent, int viewType) {
        return ItemSearchVideoListBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
    }

    @Override
    public void onBindItemHolder(BaseViewHolder holder, int position) {
        // Reads mDataList directly; getItemCount uses the same list, so bound positions always
        // index within it.
        NewsColumnEntity data = mDataList.get(position);
        if (holder.getViewBinding() instanceof ItemSearchVideoListBinding) {
            ItemSearchVideoListBinding viewBinding = (ItemSearchVideoListBinding) holder.getViewBinding();
            ImageUtil.loadToImageView(R.drawable.ic_default, data.avatarUrl, viewBinding.headerImg);
            ImageUtil.loadToImageView(R.drawable.ic_default, data.coverImageUrl1, viewBinding.bgImg);
            viewBinding.contentTxt.setText(data.title);
            viewBinding.lookTxt.setText(Util.formitCount(data.playCount));
            // The name is shown with an "@" prefix.
            viewBinding.authorName.setText("@"+data.nickName);
            // 2: author name / avatar clicked
            viewBinding.authorName.setOnClickListener(v -> {
                doCallback(v, 2, position);
            });
            viewBinding.headerImg.setOnClickListener(v -> {
                doCallback(v, 2, position);
            });
        }
        // 1: item clicked
        holder.itemView.setOnClickListener(v -> {
            doCallback(v, 1, position);
        });

    }

    /**
     * Clicks are dropped silently while no listener is registered.
     */
    private void doCallback(View v, int type, int position) {
        if (onListClickListener != null) {
            onListClickListener.onClick(v, type, position);
        }
    }

    /**
     * Counts only data entries, with no extra header or footer rows.
     */
    @Override
    public int getItemCount() {
        return mDataList.size();
    }
}
