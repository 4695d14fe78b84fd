/*
 * Shows homepage videos, each row with a cover background, an optional status label and a
 * formatted play count. Row taps go to the inherited listener through doCallback with code 1 and
 * the row position.
 */
package com.evtetro.android.eugo.activity.ui.me.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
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

public class HomepageVideoListAdapter extends ListBaseAdapter<NewsColumnEntity> {

    public HomepageVideoListAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewBinding getLayoutId(ViewGroup parent, int type) {
        return ItemHomepageVideoListBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
    }

    @Override
    public void onBindItemHolder(BaseViewHolder holder, int position) {
        NewsColumnEntity item = mDataList.get(position);

        ViewBinding viewBinding = holder.getViewBinding();

        if (viewBinding instanceof ItemHomepageVideoListBinding) {
            ItemHomepageVideoListBinding binding = (ItemHomepageVideoListBinding) viewBinding;
            // Loads the first cover URL. If that load fails, the ic_default_3_4 drawable is loaded
            // into the same view instead. Nothing extra happens on success.
            ImageUtil.loadToImageView(item.coverImageUrl1, binding.bgImg, new ImageUtil.ImageCallback() {
                @Override
                public void onLoadError(String url) {
                    ImageUtil.loadToImageView(R.drawable.ic_default_3_4, "", binding.bgImg);
                }

                @Override
                public void onResourceReady(String url, Bitmap resource) {

                }
            });
            // The status label is always set but is shown only when getArticleStatus() is
            // non-empty.
            binding.draftSign.setText(item.getArticleStatus());
            if(!TextUtils.isEmpty(item.getArticleStatus()))
                binding.draftSign.setVisibility(View.VISIBLE);
            else binding.draftSign.setVisibility(View.GONE);

            // The play count goes through Util.formitCount before display.
            binding.lookTxt.setText(Util.formitCount(item.playCount));

            binding.itemCl.setOnClickListener(view -> {
                doCallback(view,1,position);
            });
        }
    }

    private void doCallback(View view, int type, int pos) {
        // Forwards only when a listener has been set.
        if(null != onListClickListener)
            onListClickListener.onClick(view,type,pos);
    }


    @Override
    public int getItemCount() {
        // The count comes straight from mDataList, so there is exactly one row per entry and no
        // extra rows.
        return mDataList.size();
    }
}
