/*
 * Binds each User to a row showing the avatar, invite award amount and nickname; the row count is
 * the size of mDataList.
 */
package com.evtetro.android.eugo.activity.ui.earning.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.android.ui.sectionlistview.BaseViewHolder;
import com.android.ui.sectionlistview.ListBaseAdapter;
import com.evtetro.android.eugo.R;
import com.evtetro.android.eugo.data.model.User;
import com.evtetro.android.eugo.databinding.ItemBountyUserListBinding;
import com.evtetro.android.util.ImageUtil;

/**
 * 用户适配器
 */
public class BountyUserListAdapter extends ListBaseAdapter<User> {

	public BountyUserListAdapter(Context context) {
		super(context);
	}

	@Override
	public ViewBinding getLayoutId(ViewGroup parent, int viewType) {
		return ItemBountyUserListBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
	}

	@Override
    public void onBindItemHolder(BaseViewHolder holder, final int position) {
		User user = mDataList.get(position);
		// Rows whose binding is not ItemBountyUserListBinding are left as inflated.
		if (holder.getViewBinding() instanceof ItemBountyUserListBinding) {
			ItemBountyUserListBinding binding = (ItemBountyUserListBinding) holder.getViewBinding();
			// Each bind sets all three views, so a recycled row never keeps the previous user's
			// values.
			ImageUtil.loadToImageView(R.drawable.ic_default, user.avatarUrl, binding.headerImg);
			binding.moneyTxt.setText(user.inviteAwardAmount);
			binding.authorName.setText(user.nickName);
		}
    }

	@Override
	public int getItemCount() {
		return mDataList.size();
	}

}
