/*
 * Binds video entries to ItemHomepageVideoListBinding cells, each showing a cover image and a play
 * count. A tap on the cover goes through doCallback, which hands it to onListClickListener with
 * the fixed type 1 and the bound position.
 */
package com.evtetro.android.eugo.activity.ui.others.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.android.ui.sectionlistview.BaseViewHolder;
import com.android.ui.sectionlistview.ListBaseAdapter;
import com.evtetro.android.eugo.R;
import com.evtetro.android.eugo.databinding.ItemHomepageVideoListBinding;
import com.evtetro.android.eugo.entity.NewsColumnEntity;
import com.evtetro.android.eugo.util.Util;
import com.evtetro.android.util.ImageUtil;

public class OthersHomepageVideoListAdapter extends ListBaseAdapter<NewsColumnEntity> {

    public OthersHomepageVideoListAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewBinding getLayoutId(ViewGroup parent, int viewType) {
        return ItemHomepageVideoListBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
    }

    @Override
    public void onBindItemHolder(BaseViewHolder holder, final int position) {
        NewsColumnEntity videoEntity = mDataList.get(position);
        if (holder.getViewBinding() instanceof ItemHomepageVideoListBinding) {
            ItemHomepageVideoListBinding viewBinding = (ItemHomepageVideoListBinding) holder.getViewBinding();
            // The cover loads with the ic_default_3_4 drawable alongside coverImageUrl1.
            ImageUtil.loadToImageView(R.drawable.ic_default_3_4, videoEntity.coverImageUrl1, viewBinding.bgImg);
            viewBinding.lookTxt.setText(Util.formitCount(videoEntity.playCount));
            // This calls the (view, int, int) form of the listener rather than the string action
            // type used by the article adapter, so receivers must tell the two apart by type.
            viewBinding.bgImg.setOnClickListener(view -> doCallback(view,1,position));
        }
    }

    /**
     * This does nothing when no listener has been set.
     */
    private void doCallback(View view, int type, int pos) {
        if (onListClickListener != null) {
            onListClickListener.onClick(view, type, pos);
        }
    }

    @Override
    public int getItemCount() {
        // The count is taken straight from mDataList, so the list must not be null when the view
        // asks for it.
        return mDataList.size();
    }

}
