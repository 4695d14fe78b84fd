/*
 * Renders user search results with avatar, nickname, fan count and a follow or following button.
 * Taps go to the list listener as an action code plus the row position. The nickname is shortened
 * by Util.subAuthorName, turned into HTML by getTitle with the cached keyword in red, and parsed
 * back with Html.fromHtml.
 */
package com.evtetro.android.eugo.activity.ui.search.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.android.ui.sectionlistview.BaseViewHolder;
import com.android.ui.sectionlistview.ListBaseAdapter;
import com.evtetro.android.eugo.R;
import com.evtetro.android.eugo.data.model.AuthorModel;
import com.evtetro.android.eugo.databinding.ItemSearchUserBinding;
import com.evtetro.android.eugo.util.CacheUtil;
import com.evtetro.android.eugo.util.Util;
import com.evtetro.android.util.ImageUtil;

public class SearchUserAdapter extends ListBaseAdapter<AuthorModel> {
    private Context mContext;

    public SearchUserAdapter(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    public ViewBinding getLayoutId(ViewGroup parent, int viewType) {
        return ItemSearchUserBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
    }

    @Override
    public void onBindItemHolder(BaseViewHolder helper, int position) {
        ViewBinding viewBinding = helper.getViewBinding();
        AuthorModel model = mDataList.get(position);
        if (viewBinding instanceof ItemSearchUserBinding) {
            ItemSearchUserBinding binding = (ItemSearchUserBinding) viewBinding;
            // ic_default is passed as the default image for the avatar load.
            ImageUtil.loadToImageView(R.drawable.ic_default, model.avatarUrl, binding.headerImg);
            binding.userName.setText(Html.fromHtml(getTitle(Util.subAuthorName(model.nickName))));
            binding.fansNumTxt.setText(mContext.getResources().getString(R.string.search_user_fans, model.fans));
            // followStatus 0 or 1 counts as already following and shows the following button; any
            // other value shows follow.
            boolean isFollow = (model.followStatus == 0 || model.followStatus == 1);
            binding.btnFollow.setVisibility(isFollow ? View.GONE : View.VISIBLE);
            binding.btnFollowing.setVisibility(isFollow ? View.VISIBLE : View.GONE);
            // Codes passed as the listener's second argument: 1 for a row tap, 2 for follow and 3
            // for following.
            binding.btnFollow.setOnClickListener(v -> doCallback(v, 2, position));
            binding.btnFollowing.setOnClickListener(v -> doCallback(v, 3, position));
            binding.item.setOnClickListener(v -> doCallback(v, 1, position));
        }
    }

    private void doCallback(View v, int type, int position) {
        if (onListClickListener != null) {
            onListClickListener.onClick(v, type, position);
        }
    }

    /**
     * Escapes each piece of the nickname with htmlEncode, so characters such as < or & show
     * literally and only the inserted font tag is read as markup. For nickname a<b and keyword b
     * it gives a&lt;<font color=#FF0000>b</font>.
     */
    private String getTitle(String title) {
        if (TextUtils.isEmpty(title)) {
            return "";
        }
        String keywords = CacheUtil.getKeyWord();
        if (TextUtils.isEmpty(keywords)) {
            return TextUtils.htmlEncode(title);
        }
        // Only the first case-sensitive match is highlighted; when nothing matches, the whole name
        // is escaped and returned.
        if (title.contains(keywords)) {
            int index = title.indexOf(keywords);
            int len = keywords.length();
            return TextUtils.htmlEncode(title.substring(0, index))
                    + "<font color=#FF0000>"
                    + TextUtils.htmlEncode(title.substring(index, index + len)) + "</font>"
                    + TextUtils.htmlEncode(title.substring(index + len, title.length()));
        }
        return TextUtils.htmlEncode(title);
    }
}
