/*
 * Binds author entries into one of two row layouts, chosen once at construction. With isInterest
 * true, each row shows the avatar, name, follower count and a follow button; otherwise each row
 * shows the avatar, name and a new-activity dot. onBindItemHolder picks the fill method from the
 * binding's runtime class. Both fill methods route clicks through doCallback, which reports a type
 * code and the author's userId to the inherited list listener.
 */
package com.evtetro.android.eugo.activity.ui.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.android.ui.sectionlistview.BaseViewHolder;
import com.android.ui.sectionlistview.ListBaseAdapter;
import com.evtetro.android.eugo.R;
import com.evtetro.android.eugo.data.model.AuthorModel;
import com.evtetro.android.eugo.databinding.ItemInterestLogoutBinding;
import com.evtetro.android.eugo.databinding.ItemVisitedMostBinding;
import com.evtetro.android.eugo.util.Util;
import com.evtetro.android.util.ImageUtil;

public class InterestPeopleAdapter extends ListBaseAdapter<AuthorModel> {

    private Context mContext;
    private boolean mIsInterest;

    public InterestPeopleAdapter(Context context, boolean isInterest) {
        super(context);
        mContext = context;
        mIsInterest = isInterest;
    }

    @Override
    public ViewBinding getLayoutId(ViewGroup parent, int viewType) {
        // mIsInterest is fixed at construction, so every row of one adapter gets the same layout
        // and viewType plays no part.
        return mIsInterest ?
                ItemInterestLogoutBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false) :
                ItemVisitedMostBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
    }

    @Override
    public void onBindItemHolder(BaseViewHolder baseViewHolder, int position) {
        AuthorModel authorModel = mDataList.get(position);
        ViewBinding viewBinding = baseViewHolder.getViewBinding();

        // Dispatch is on the binding's class rather than on mIsInterest; a binding of any other
        // class is left unbound.
        if (viewBinding instanceof ItemInterestLogoutBinding) {
            buildLogoutBinding((ItemInterestLogoutBinding) viewBinding, authorModel, position);
        } else if (viewBinding instanceof ItemVisitedMostBinding) {
            buildLoginBinding((ItemVisitedMostBinding) viewBinding, authorModel, position);
        }
    }

    private void buildLogoutBinding(ItemInterestLogoutBinding binding, AuthorModel authorModel, int position) {
        ImageUtil.loadToImageView(R.drawable.ic_default, authorModel.avatarUrl, binding.headerImg);
        binding.nameTxt.setText(Util.subAuthorName(authorModel.nickName));
        binding.followNumTxt.setText(
                mContext.getResources().getString(R.string.news_interest_follow_num, Util.formitCount(authorModel.followers))
        );
        binding.industryTxt.setText("Finance");

        // The follow button reports type 2 and the whole row reports type 1, both with the
        // author's userId, so the listener tells them apart only by type.
        binding.followBtn.setOnClickListener(view -> doCallback(view, 2, authorModel.userId));
        binding.itemCl.setOnClickListener(view -> doCallback(view, 1, authorModel.userId));
    }

    private void buildLoginBinding(ItemVisitedMostBinding binding, AuthorModel authorModel, int position) {
        ImageUtil.loadToImageView(R.drawable.ic_default, authorModel.avatarUrl, binding.headerImg);
        binding.nameTxt.setText(Util.subAuthorName(authorModel.nickName));
        // The dot shows only when isNewDynamic is exactly 1; any other value hides it.
        binding.dot.setVisibility(authorModel.isNewDynamic == 1 ? View.VISIBLE : View.GONE);
        binding.itemCl.setOnClickListener(view -> doCallback(view, 1, authorModel.userId));
    }

    /**
     * A click is dropped without effect when no listener has been set.
     */
    private void doCallback(View view, int type, long userId) {
        if (onListClickListener != null) {
            onListClickListener.onClick(view, type, userId);
        }
    }
}
