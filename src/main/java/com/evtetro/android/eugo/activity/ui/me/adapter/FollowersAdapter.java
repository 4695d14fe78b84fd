/*
 * Binds AuthorModel entries into follower rows showing the avatar with a default drawable, a
 * shortened nickname and the memo text. Taps go to the inherited list-click listener with code 2
 * for the following button, code 1 for the rest of the row, and the row position.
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
import com.evtetro.android.eugo.databinding.ItemFollowersBinding;
import com.evtetro.android.eugo.util.Util;
import com.evtetro.android.util.ImageUtil;

public class FollowersAdapter extends ListBaseAdapter<AuthorModel> {

    private Context mContext;

    public FollowersAdapter(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    public ViewBinding getLayoutId(ViewGroup parent, int type) {
        return ItemFollowersBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
    }

    @Override
    public void onBindItemHolder(BaseViewHolder holder, int position) {
        AuthorModel item =  mDataList.get(position);
        ViewBinding viewBinding = holder.getViewBinding();
        if (viewBinding instanceof ItemFollowersBinding) {
            ItemFollowersBinding itemBinding = (ItemFollowersBinding) viewBinding;
            ImageUtil.loadToImageView(R.drawable.ic_default, item.avatarUrl,itemBinding.headerImg);
            itemBinding.authorName.setText(Util.subAuthorName(item.nickName));
            itemBinding.contentTxt.setText(item.memo);
            itemBinding.btnFollowing.setOnClickListener(view -> {
                // The listener is checked when the tap happens. If none is set, the tap does
                // nothing.
                if(null != onListClickListener)
                    onListClickListener.onClick(view,2,position);
            });
            itemBinding.itemCl.setOnClickListener(view -> {
                if(null != onListClickListener)
                    onListClickListener.onClick(view,1,position);
            });
        }

    }

}
