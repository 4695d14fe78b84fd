/*
 * Binds like notifications from mDataList into ItemMessageLikeBinding rows. Each row shows the
 * liker's avatar and name, an optional cover thumbnail with a play marker, the relative time, and
 * a summary string chosen by content type and by the number of likers. A tap anywhere on itemCl is
 * forwarded through doCallback to onListClickListener.
 */
package com.evtetro.android.eugo.activity.ui.message.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.android.ui.sectionlistview.BaseViewHolder;
import com.android.ui.sectionlistview.ListBaseAdapter;
import com.evtetro.android.eugo.R;
import com.evtetro.android.eugo.data.model.CommentModel;
import com.evtetro.android.eugo.databinding.ItemMessageLikeBinding;
import com.evtetro.android.eugo.util.Util;
import com.evtetro.android.util.ImageUtil;

public class MessageLikeAdapter extends ListBaseAdapter<CommentModel> {

    private Context mContext;

    public MessageLikeAdapter(Context context) {
        super(context);
        this.mContext = context;
    }

    @Override
    public ViewBinding getLayoutId(ViewGroup parent, int viewType) {
        return ItemMessageLikeBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
    }

    @Override
    public void onBindItemHolder(BaseViewHolder holder, final int position) {
        // model.commenter is read below without a null check, so every item must carry one.
        CommentModel model = mDataList.get(position);

        ViewBinding viewBinding = holder.getViewBinding();
        if (viewBinding instanceof ItemMessageLikeBinding) {
            ItemMessageLikeBinding binding = (ItemMessageLikeBinding) viewBinding;
            ImageUtil.loadToImageView(R.drawable.ic_default, model.commenter.avatarUrl, binding.headerImg);
            // With a cover URL the thumbnail is shown, and the play marker appears for any
            // mainType other than 0 (mainType 2 shows it, 0 hides it). Without a URL the thumbnail
            // goes INVISIBLE rather than GONE, so it keeps its space, and the play marker is
            // hidden.
            if (!TextUtils.isEmpty(model.coverImageUrl1)) {
                binding.rightImg.setVisibility(View.VISIBLE);
                ImageUtil.loadToImageView(R.drawable.ic_default_3_4, model.coverImageUrl1, binding.rightImg);
                binding.playImg.setVisibility(model.mainType != 0 ? View.VISIBLE : View.GONE);
            } else {
                binding.playImg.setVisibility(View.GONE);
                binding.rightImg.setVisibility(View.INVISIBLE);
            }

            binding.authorName.setText(model.commenter.nickName);
            binding.timeDate.setText(model.distanceTime);
            binding.timeMin.setText(model.distanceTime);

            String likeText;
            // mainType 2 selects the video strings and any other value selects the article
            // strings. An empty liker list uses the singular string. Otherwise the plural string
            // is formatted with the list size, so three nicknames pass 3.
            if (Util.isEmptyList(model.likeNicknameList)) {
                likeText = mContext.getResources().getString(model.mainType == 2 ? R.string.message_like_video : R.string.message_like_article);
            } else {
                likeText = mContext.getResources().getString(model.mainType == 2 ? R.string.message_like_videos : R.string.message_like_articles, model.likeNicknameList.size());
            }

            binding.contentTxt.setText(likeText);
            Util.isEmptyList(model.likeNicknameList);
            binding.itemCl.setOnClickListener(v -> {
                doCallback(v, position, position);
            });
        }
    }

    /**
     * Forwards only when a listener is registered.
     */
    private void doCallback(View v, int type, int position) {
        if (onListClickListener != null) {
            onListClickListener.onClick(v, type, position);
        }
    }
}
