/*
 * Binds a mixed feed of news column entries to a RecyclerView. getLayoutId picks one of four view
 * bindings by view type, and onBindItemHolder dispatches to a bind method by the binding's class,
 * so the two must stay in step. Visited and interest rows each host a nested horizontal list of
 * people built around a fresh InterestPeopleAdapter, the login row is a single button, and every
 * other type uses the article card. The card switches its header and footer on the official flag,
 * then shows one content block chosen by item type. Clicks go through the inherited
 * mOnMultipleClickListener as a string action key plus a row position or author id, and nothing is
 * sent while no listener is set.
 */
package com.evtetro.android.eugo.activity.ui.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.android.ui.sectionlistview.BaseViewHolder;
import com.android.ui.sectionlistview.multiple.BaseMultiAdapter;
import com.evtetro.android.eugo.R;
import com.evtetro.android.eugo.data.model.AuthorModel;
import com.evtetro.android.eugo.databinding.ItemNewsFollowBinding;
import com.evtetro.android.eugo.databinding.LayoutNewsColumnInterestBinding;
import com.evtetro.android.eugo.databinding.LayoutNewsColumnLoginBinding;
import com.evtetro.android.eugo.databinding.LayoutNewsColumnVisitedBinding;
import com.evtetro.android.eugo.entity.NewsColumnEntity;
import com.evtetro.android.eugo.util.Util;
import com.evtetro.android.eugo.views.LinearLayoutItemDecoration;
import com.evtetro.android.util.ImageUtil;
import com.evtetro.android.utils.UnitUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class NewsFollowAdapter extends BaseMultiAdapter<NewsColumnEntity> {
    public NewsFollowAdapter(Context context) {
        super(context);
    }


    /**
     * VISITED, LOGIN and INTEREST get their own layouts; any other view type, including TEXT,
     * IMG_ONE, IMG_THREE and VIDEO, falls through to the shared article card, whose content block
     * is picked later at bind time.
     */
    @Override
    public ViewBinding getLayoutId(int viewType, ViewGroup parent) {
        if (viewType == NewsColumnEntity.VISITED) {
            return LayoutNewsColumnVisitedBinding.inflate(LayoutInflater.from(parent.getContext()),parent,false);
        } else if(viewType == NewsColumnEntity.LOGIN){
            return LayoutNewsColumnLoginBinding.inflate(LayoutInflater.from(parent.getContext()),parent,false);
        }else if(viewType == NewsColumnEntity.INTEREST){
            return LayoutNewsColumnInterestBinding.inflate(LayoutInflater.from(parent.getContext()),parent,false);
        }else {
            return ItemNewsFollowBinding.inflate(LayoutInflater.from(parent.getContext()),parent,false);
        }
    }

    /**
     * Dispatch is by the inflated binding's class rather than the item's type, so a row always
     * gets the binder matching the layout it was created with.
     */
    @Override
    public void onBindItemHolder(BaseViewHolder holder, int position) {
        NewsColumnEntity comment = getDataList().get(position);
        ViewBinding viewBinding = holder.getViewBinding();
        // The root's tag holds the adapter position as of this bind and is rewritten on every
        // bind.
        viewBinding.getRoot().setTag(position);
        if (viewBinding instanceof LayoutNewsColumnInterestBinding) {
            bindNewsInterest((LayoutNewsColumnInterestBinding)holder.getViewBinding(),comment,position);
        }else if(viewBinding instanceof LayoutNewsColumnVisitedBinding){
            bindVisited((LayoutNewsColumnVisitedBinding)viewBinding,comment);
        }else if(viewBinding instanceof LayoutNewsColumnLoginBinding){
            bindLogin((LayoutNewsColumnLoginBinding)viewBinding);
        }else {
            bindCommentItem((ItemNewsFollowBinding) holder.getViewBinding(), comment, position);
        }
    }

    /**
     * A new layout manager and nested adapter are built on every bind, replacing whatever the
     * recycled row's list held. Visited authors are shown as given, without the random sampling
     * the interest row uses.
     */
    private void bindVisited(LayoutNewsColumnVisitedBinding viewBinding, NewsColumnEntity item) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext,RecyclerView.HORIZONTAL,false);
        InterestPeopleAdapter interestPeopleAdapter = new InterestPeopleAdapter(mContext,false);
        interestPeopleAdapter.setOnListClickListener((view,viewId,data) -> {
            // The nested adapter's payload is unboxed from Long, so it must pass a Long or this
            // cast throws ClassCastException. viewId 1 goes out as the visited-item action, 2 as
            // the follow action, and any other id is dropped.
            long id = (Long)data;
            if(viewId==1){
                if (mOnMultipleClickListener != null) {
                    mOnMultipleClickListener.onMultipleClick(view, "news_action_type_visited_item",id);
                }
            }else if(viewId==2){
                if (mOnMultipleClickListener != null) {
                    mOnMultipleClickListener.onMultipleClick(view, "news_action_type_interest_follow",id);
                }
            }
        });
        interestPeopleAdapter.setDataList(item.visited);
        viewBinding.rvPeople.setAdapter(interestPeopleAdapter);
        viewBinding.rvPeople.setLayoutManager(layoutManager);
        // Lets RecyclerView skip relayout of the nested list when its adapter contents change.
        viewBinding.rvPeople.setHasFixedSize(true);
    }

    private void bindLogin(LayoutNewsColumnLoginBinding viewBinding) {
        viewBinding.login.setOnClickListener(v -> {
            if (mOnMultipleClickListener != null) {
                // The login action carries a constant 0 rather than a position or id.
                mOnMultipleClickListener.onMultipleClick(v, "news_action_type_login", 0);
            }
        });
    }


    /**
     * Official items hide the avatar header and the action bar and show the plain footer. Other
     * items show the header and the share, comment, like and play-count bar. Every click lambda
     * captures position at bind time, so the reported position is the one from the last bind of
     * this view.
     */
    private void bindCommentItem(ItemNewsFollowBinding viewBinding, NewsColumnEntity item, int position) {
        if(item.getIsOfficial()){
            viewBinding.topInclude.itemCl.setVisibility(View.GONE);
            viewBinding.bottomIncludeAction.itemLl.setVisibility(View.GONE);
            viewBinding.bottomInclude.itemLl.setVisibility(View.VISIBLE);

            // The top label shows only when isRecommend is exactly 1.
            viewBinding.bottomInclude.topTxt.setVisibility(item.isRecommend == 1 ? View.VISIBLE : View.GONE);
            viewBinding.bottomInclude.authorTxt.setText(item.nickName);
            // The comment count is filled into the article_list_comment string resource, not
            // formatted with Util.formitCount as in the action bar.
            viewBinding.bottomInclude.commentTxt.setText(mContext.getResources().getString(R.string.article_list_comment, item.commentCount));
            viewBinding.bottomInclude.timeTxt.setText(item.distanceTime);
            viewBinding.bottomInclude.moreImg.setVisibility(View.GONE);

        }else {
            viewBinding.topInclude.itemCl.setVisibility(View.VISIBLE);
            viewBinding.bottomIncludeAction.itemLl.setVisibility(View.VISIBLE);
            viewBinding.bottomInclude.itemLl.setVisibility(View.GONE);
            viewBinding.topInclude.headerImg.setUserAvatar(item.avatarUrl,item.grade);
            viewBinding.topInclude.authorName.setText(item.nickName);
            viewBinding.topInclude.publishTime.setText(item.distanceTime);
            // Follow buttons are hidden in this feed; only the more-actions button stays visible
            // in the header.
            viewBinding.topInclude.follow.setVisibility(View.GONE);
            viewBinding.topInclude.following.setVisibility(View.GONE);
            viewBinding.topInclude.actionMore.setVisibility(View.VISIBLE);

            viewBinding.bottomIncludeAction.shareTxt.setText(Util.formitCount(item.forwardCount));
            viewBinding.bottomIncludeAction.commentTxt.setText(Util.formitCount(item.commentCount));
            viewBinding.bottomIncludeAction.likesTxt.setText(Util.formitCount(item.likeCount));
            // The heart is red when isLike is 1 and black for any other value, and it is drawn
            // 17dp square on the left of the like count.
            viewBinding.bottomIncludeAction.likesTxt.setLeftDrawable(mContext.getResources().getDrawable(item.isLike ==1 ? R.drawable.ic_news_heart_red : R.drawable.ic_news_heart_black,null),UnitUtil.dip2px(17),UnitUtil.dip2px(17));
            viewBinding.bottomIncludeAction.playcountTxt.setText(Util.formitCount(item.previewCount));
            // The play count text is set for every type but shown only for VIDEO items.
            viewBinding.bottomIncludeAction.playcountTxt.setVisibility(item.getItemType()==NewsColumnEntity.VIDEO? View.VISIBLE:View.GONE);
            viewBinding.bottomIncludeAction.actionMore.setVisibility(View.GONE);

            viewBinding.bottomIncludeAction.shareTxt.setOnClickListener(v -> {
                if (mOnMultipleClickListener != null) {
                    mOnMultipleClickListener.onMultipleClick(v, "news_action_type_share", position);
                }
            });

            // A tap on the play-count view is reported under the collect action key.
            viewBinding.bottomIncludeAction.playcountTxt.setOnClickListener(v -> {
                if (mOnMultipleClickListener != null) {
                    mOnMultipleClickListener.onMultipleClick(v, "news_action_type_collect", position);
                }
            });

            viewBinding.bottomIncludeAction.likesTxt.setOnClickListener(v -> {
                if (mOnMultipleClickListener != null) {
                    mOnMultipleClickListener.onMultipleClick(v, "news_action_type_likes", position);
                }
            });

            viewBinding.bottomIncludeAction.commentTxt.setOnClickListener(v -> {
                if (mOnMultipleClickListener != null) {
                    mOnMultipleClickListener.onMultipleClick(v, "news_action_type_comment", position);
                }
            });

            viewBinding.topInclude.headerImg.setOnClickListener(v -> {
                if (mOnMultipleClickListener != null) {
                    mOnMultipleClickListener.onMultipleClick(v, "news_action_type_header", position);
                }
            });

            viewBinding.topInclude.actionMore.setOnClickListener(v -> {
                if (mOnMultipleClickListener != null) {
                    mOnMultipleClickListener.onMultipleClick(v, "news_action_type_action_more", position);
                }
            });
        }

        // Builders set visibility explicitly because a recycled card may still show the previous
        // item's block. IMG_ONE and VIDEO choose between official and common layouts by the same
        // flag as the header above. TEXT and IMG_THREE use a single layout.
        if(item.getItemType()==NewsColumnEntity.TEXT){
            buildItemTextBinding(viewBinding,item);
        }else if(item.getItemType()==NewsColumnEntity.IMG_ONE){
            if(item.getIsOfficial()){
                buildItemRightPicBinding(viewBinding,item);
            }else {
                buildItemSinglePicBinding(viewBinding,item);
            }
        }else if(item.getItemType()==NewsColumnEntity.IMG_THREE){
            buildItemThreePicBinding(viewBinding,item);
        }else if(item.getItemType()==NewsColumnEntity.VIDEO){
            if(item.getIsOfficial()){
                buildItemVideoBinding(viewBinding,item,position);
            }else {
                buildItemCommonVideoBinding(viewBinding,item,position);
            }
        }

        // A tap anywhere on the card reports the item action with this bind's position.
        viewBinding.itemLl.setOnClickListener(v->{
            if (mOnMultipleClickListener != null) {
                mOnMultipleClickListener.onMultipleClick(v, "news_action_type_item", position);
            }
        });

    }

    /**
     * Used for official single-image items: the title goes through Util.addTopSign with
     * isRecommend, and the first cover URL loads into the side picture.
     */
    private void buildItemRightPicBinding(ItemNewsFollowBinding viewBinding, NewsColumnEntity item) {
        viewBinding.noImgInclude.item.setVisibility(View.GONE);
        viewBinding.singleImgInclude.item.setVisibility(View.GONE);
        viewBinding.singleImgIncludeOfficial.item.setVisibility(View.VISIBLE);
        viewBinding.threeImgInclude.item.setVisibility(View.GONE);
        viewBinding.videoInclude.item.setVisibility(View.GONE);

        viewBinding.singleImgIncludeOfficial.titleTxt.setText(Util.addTopSign(item.title, item.isRecommend));
        ImageUtil.loadToImageView(item.coverImageUrl1,viewBinding.singleImgIncludeOfficial.picRight);
    }

    /**
     * The non-official single-image layout, filled the same way as the official one but with its
     * own title and image views.
     */
    private void buildItemSinglePicBinding(ItemNewsFollowBinding viewBinding, NewsColumnEntity item) {
        viewBinding.noImgInclude.item.setVisibility(View.GONE);
        viewBinding.singleImgInclude.item.setVisibility(View.VISIBLE);
        viewBinding.singleImgIncludeOfficial.item.setVisibility(View.GONE);
        viewBinding.threeImgInclude.item.setVisibility(View.GONE);
        viewBinding.videoInclude.item.setVisibility(View.GONE);

        viewBinding.singleImgInclude.titleTxt.setText(Util.addTopSign(item.title, item.isRecommend));
        ImageUtil.loadToImageView(item.coverImageUrl1,viewBinding.singleImgInclude.imgSingle);
    }

    /**
     * Text-only items show just the title block, with no image loads.
     */
    private void buildItemTextBinding(ItemNewsFollowBinding viewBinding, NewsColumnEntity item) {
        viewBinding.noImgInclude.item.setVisibility(View.VISIBLE);
        viewBinding.singleImgInclude.item.setVisibility(View.GONE);
        viewBinding.singleImgIncludeOfficial.item.setVisibility(View.GONE);
        viewBinding.threeImgInclude.item.setVisibility(View.GONE);
        viewBinding.videoInclude.item.setVisibility(View.GONE);

        viewBinding.noImgInclude.titleTxt.setText(Util.addTopSign(item.title, item.isRecommend));
    }

    /**
     * The official video block is the only one whose title is set raw, without Util.addTopSign.
     * The thumbnail call also passes the ic_default_4_3 drawable along with the first cover URL.
     */
    private void buildItemVideoBinding(ItemNewsFollowBinding viewBinding, NewsColumnEntity item,int position) {
        viewBinding.noImgInclude.item.setVisibility(View.GONE);
        viewBinding.singleImgInclude.item.setVisibility(View.GONE);
        viewBinding.singleImgIncludeOfficial.item.setVisibility(View.GONE);
        viewBinding.threeImgInclude.item.setVisibility(View.GONE);
        viewBinding.videoInclude.item.setVisibility(View.GONE);
        viewBinding.videoIncludeOfficial.item.setVisibility(View.VISIBLE);

        viewBinding.videoIncludeOfficial.titleTxt.setText(item.title);
        ImageUtil.loadToImageView(R.drawable.ic_default_4_3, item.coverImageUrl1,viewBinding.videoIncludeOfficial.videoThumb);
    }

    /**
     * The thumbnail view is looked up inside prepareView by R.id.thumb instead of through a
     * binding field.
     */
    private void buildItemCommonVideoBinding(ItemNewsFollowBinding viewBinding, NewsColumnEntity item,int position) {
        viewBinding.noImgInclude.item.setVisibility(View.GONE);
        viewBinding.singleImgInclude.item.setVisibility(View.GONE);
        viewBinding.singleImgIncludeOfficial.item.setVisibility(View.GONE);
        viewBinding.threeImgInclude.item.setVisibility(View.GONE);
        viewBinding.videoIncludeOfficial.item.setVisibility(View.GONE);
        viewBinding.videoInclude.item.setVisibility(View.VISIBLE);

        viewBinding.videoInclude.titleTxt.setText(Util.addTopSign(item.title, item.isRecommend));
        ImageUtil.loadToImageView(R.drawable.ic_default_4_3, item.coverImageUrl1,viewBinding.videoInclude.prepareView.findViewById(R.id.thumb));
    }

    /**
     * The three cover URLs load in order into ivImg1, ivImg2 and ivImg3.
     */
    private void buildItemThreePicBinding(ItemNewsFollowBinding viewBinding, NewsColumnEntity item) {
        viewBinding.noImgInclude.item.setVisibility(View.GONE);
        viewBinding.singleImgInclude.item.setVisibility(View.GONE);
        viewBinding.singleImgIncludeOfficial.item.setVisibility(View.GONE);
        viewBinding.threeImgInclude.item.setVisibility(View.VISIBLE);
        viewBinding.videoInclude.item.setVisibility(View.GONE);

        viewBinding.threeImgInclude.titleTxt.setText(Util.addTopSign(item.title, item.isRecommend));
        ImageUtil.loadToImageView(item.coverImageUrl1,viewBinding.threeImgInclude.ivImg1);
        ImageUtil.loadToImageView(item.coverImageUrl2,viewBinding.threeImgInclude.ivImg2);
        ImageUtil.loadToImageView(item.coverImageUrl3,viewBinding.threeImgInclude.ivImg3);
    }

    /**
     * Builds the interest row: a horizontal list of up to five authors sampled from item.interest,
     * plus a refresh control that samples again.
     */
    private void bindNewsInterest(LayoutNewsColumnInterestBinding viewBinding,NewsColumnEntity item,int position) {
        LinearLayoutItemDecoration myItemDec = new LinearLayoutItemDecoration();
        myItemDec.setOrientation(0);
        myItemDec.setDividerHeight(UnitUtil.dip2px(6));
        myItemDec.setDividerColor(R.color.transparent);
        myItemDec.setDrawFirstDivider(false);
        myItemDec.setDrawLastDivider(false);
        // The decoration is only added when the list has none, so rebinding a recycled row doesn't
        // stack extra spacing; otherwise the one just built is discarded.
        if (viewBinding.rvPeople.getItemDecorationCount() == 0) {
            viewBinding.rvPeople.addItemDecoration(myItemDec);
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext,RecyclerView.HORIZONTAL,false);
        InterestPeopleAdapter interestPeopleAdapter = new InterestPeopleAdapter(mContext,true);
        interestPeopleAdapter.setOnListClickListener((view,viewId,data) -> {
            long id = (Long)data;
            if(viewId==1){
                if (mOnMultipleClickListener != null) {
                    mOnMultipleClickListener.onMultipleClick(view, "news_action_type_interest_item",id);
                }
            }else if(viewId==2){
                if (mOnMultipleClickListener != null) {
                    mOnMultipleClickListener.onMultipleClick(view, "news_action_type_interest_follow",id);
                }
            }
        });

        // The first sample is drawn on every bind, so scrolling the row back into view can show a
        // different set of authors.
        interestPeopleAdapter.setDataList(getRandomAuthorList(item.interest,5));
        viewBinding.rvPeople.setAdapter(interestPeopleAdapter);
        viewBinding.rvPeople.setLayoutManager(layoutManager);
        viewBinding.rvPeople.setHasFixedSize(true);

        // Refresh resamples from this bind's item into this bind's adapter, which both stay
        // captured by the lambda until the next bind replaces the listener.
        viewBinding.refreshTxt.setOnClickListener(v->{
            interestPeopleAdapter.setDataList(getRandomAuthorList(item.interest,5));
        });
    }

    /**
     * Returns size distinct authors in random order. For example, with 7 authors and size 5, draws
     * of 3, 1, 3, 6, 0, 4 skip the repeated 3 and yield the authors at indices 3, 1, 6, 0 and 4.
     * When Util.isEmptyList reports the input empty, a new empty list comes back.
     */
    private List<AuthorModel> getRandomAuthorList(List<AuthorModel> fullData, int size) {
        List<AuthorModel> newData = new ArrayList<>();
        List<Integer> indexs = new ArrayList<>();
        if(Util.isEmptyList(fullData)){
            return newData ;
        }
        // Returns the caller's own list, not a copy, when it has fewer entries than requested.
        if(fullData.size()<size){
            return fullData ;
        }
        // The loop ends because size is at most fullData.size() here, though repeated draws slow
        // it as picks fill up. When size equals the list length, the whole list comes back in
        // random order.
        Random r = new Random();
        // Pick distinct random indices until enough authors are collected
        while (newData.size()<size) {
            int index = r.nextInt(fullData.size());
            if(!indexs.contains(index)){
                newData.add(fullData.get(index));
                indexs.add(index);
            }
        }
        return newData ;
    }

}
