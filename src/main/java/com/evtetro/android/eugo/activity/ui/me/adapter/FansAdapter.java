/*
 * Binds AuthorModel entries into fan rows and reports taps to the inherited list-click listener.
 * Each row shows the avatar with a default drawable, a shortened nickname and the follow time.
 * followStatus decides which of two buttons is visible, and every tap goes through callback with a
 * type code and the row position.
 */
package com.evtetro.android.eugo.activity.ui.me.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.android.ui.sectionlistview.BaseViewHolder;
import com.android.ui.sectionlistview.ListBaseAdapter;
import com.evtetro.android.eugo.R;
import com.evtetro.android.eugo.data.model.AuthorModel;
import com.evtetro.android.eugo.databinding.ItemFansBinding;
import com.evtetro.android.eugo.util.Util;
import com.evtetro.android.util.ImageUtil;

public class FansAdapter extends ListBaseAdapter<AuthorModel> {

    private Context mContext;

    public FansAdapter(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    public ViewBinding getLayoutId(ViewGroup parent, int type) {
        return ItemFansBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
    }

    @Override
    public void onBindItemHolder(BaseViewHolder holder, int position) {
        AuthorModel item = mDataList.get(position);
        ViewBinding viewBinding = holder.getViewBinding();
        if (viewBinding instanceof ItemFansBinding) {
            ItemFansBinding itemBinding = (ItemFansBinding) viewBinding;
            ImageUtil.loadToImageView(R.drawable.ic_default, item.avatarUrl, itemBinding.headerImg);
            itemBinding.authorName.setText(Util.subAuthorName(item.nickName));

            // The content text view is hidden in every fan row.
            itemBinding.contentTxt.setVisibility(View.GONE);

            itemBinding.followTime.setText(item.focusTime);

            // followStatus 1 shows the mutual-attention view and hides the unfollow button. Any
            // other value does the reverse, so exactly one of the two is visible.
            itemBinding.mutualAttention.setVisibility(item.followStatus == 1 ? View.VISIBLE : View.GONE);
            itemBinding.btnUnfollow.setVisibility(item.followStatus != 1 ? View.VISIBLE : View.GONE);
            // Type codes sent to the listener: 2 for the unfollow button, 3 for the
            // mutual-attention view, 1 for the row itself.
            itemBinding.btnUnfollow.setOnClickListener(view -> {
                callback(view, 2, position);
            });
            itemBinding.mutualAttention.setOnClickListener(view -> {
                callback(view, 3, position);
            });
            itemBinding.itemCl.setOnClickListener(view -> {
                callback(view, 1, position);
            });
        }
    }

    private void callback(View view, int type, int pos) {
        // Forwards only when a listener has been set, so taps made before one is registered are
        // dropped.
        if (null != onListClickListener) {
            onListClickListener.onClick(view, type, pos);
        }
    }

}
