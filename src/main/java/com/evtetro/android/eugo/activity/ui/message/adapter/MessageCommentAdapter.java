/*
 * Binds comment notifications from mDataList into ItemMessageCommentBinding rows: the commenter's
 * avatar and shortened name, the like state, the relative time and the text. Reply and like taps
 * go through doCallback to onListClickListener with types 2 and 1, and the listener does the
 * actual reply or like work.
 */
package com.evtetro.android.eugo.activity.ui.message.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.android.ui.sectionlistview.BaseViewHolder;
import com.android.ui.sectionlistview.ListBaseAdapter;
import com.evtetro.android.eugo.R;
import com.evtetro.android.eugo.data.model.CommentModel;
import com.evtetro.android.eugo.databinding.ItemMessageCommentBinding;
import com.evtetro.android.eugo.util.Util;
import com.evtetro.android.util.ImageUtil;

public class MessageCommentAdapter extends ListBaseAdapter<CommentModel> {

    private Context mContext;

    public MessageCommentAdapter(Context context) {
        super(context);
        this.mContext = context;
    }

    @Override
    public ViewBinding getLayoutId(ViewGroup parent, int viewType) {
        return ItemMessageCommentBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
    }

    @Override
    public void onBindItemHolder(BaseViewHolder holder, final int position) {
        // model.commenter is dereferenced below without a check, so each CommentModel must carry a
        // commenter.
        CommentModel model = mDataList.get(position);

        ViewBinding viewBinding = holder.getViewBinding();
        if (viewBinding instanceof ItemMessageCommentBinding) {
            ItemMessageCommentBinding binding = (ItemMessageCommentBinding) viewBinding;
            ImageUtil.loadToImageView(R.drawable.ic_default, model.commenter.avatarUrl, binding.headerImg);
            binding.authorName.setText(Util.subAuthorName(model.commenter.nickName));
            // isLike == 1 picks the red heart, and any other value, 0 included, shows the plain
            // heart. The icon is set on every bind, so a recycled row does not keep a previous
            // item's state.
            binding.zanImg.setImageDrawable(mContext.getResources().getDrawable(model.isLike == 1 ? R.drawable.ic_msg_heart_red : R.drawable.ic_msg_heart, null));
            binding.time.setText(model.distanceTime);
            binding.contentTxt.setText(model.content);

            // Listener type codes are 2 for reply and 1 for the like icon; the row as a whole gets
            // no click handler here.
            binding.replyBtn.setOnClickListener(v -> {
                doCallback(v, 2, position);
            });
            binding.zanImg.setOnClickListener(v -> {
                doCallback(v, 1, position);
            });
        }
    }

    /**
     * Does nothing when no listener is set.
     */
    private void doCallback(View v, int type, int position) {
        if (onListClickListener != null) {
            onListClickListener.onClick(v, type, position);
        }
    }

}
