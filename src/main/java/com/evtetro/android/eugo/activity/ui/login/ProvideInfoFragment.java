/*
 * Collects the user's gender, one age range and at least one interest label, then submits them.
 * ProvideInfoViewModel fills two LiveData lists: the ages are built locally and the interests come
 * from the server. This fragment observes them into two adapters. The click listeners turn a
 * tapped position into that item's id, keep lists of the selected ids, and pass them back to the
 * adapters for highlighting. Submit checks all three choices before calling apiSetLabel, which
 * finishes the activity on success. The toolbar's skip action finishes it without submitting.
 */
package com.evtetro.android.eugo.activity.ui.login;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.android.ui.sectionlistview.ListBaseAdapter;
import com.evtetro.android.eugo.R;
import com.evtetro.android.eugo.activity.ui.login.adapter.ProvideInfoAdapter;
import com.evtetro.android.eugo.databinding.FragmentProvideInfoBinding;
import com.evtetro.android.eugo.util.Util;
import com.evtetro.android.eugo.views.StaggeredDividerItemDecoration;
import com.evtetro.android.fragment.NewBaseFragment;

import java.util.ArrayList;
import java.util.List;

public class ProvideInfoFragment extends NewBaseFragment {

    public static final String TAG = "ProvideInfoFragment";
    private FragmentProvideInfoBinding mBinding;
    private ProvideInfoViewModel mViewModel;

    private ProvideInfoAdapter mAgeAdapter;
    private ProvideInfoAdapter mLikeAdapter;

    private List<Long> mAgeSelList = new ArrayList<>();
    private List<Long> mLikeSelList = new ArrayList<>();
    private int genderSel = 0; //0:未选 1:男 2:女

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (null == mViewModel) {
            // Scoped to this fragment, so the same view model, and its loaded lists, is reused
            // while the fragment lives.
            mViewModel = new ViewModelProvider(this).get(ProvideInfoViewModel.class);
        }

        mBinding = FragmentProvideInfoBinding.inflate(inflater, container, false);
        mRootView = mBinding.getRoot();

        //初始化标题栏
        initToolBar(0, "", mContext.getResources().getString(R.string.provide_info_skip), view -> mContext.finish(), R.color.transparent);

        // The adapters must exist before substribeUi, because its observers write into them.
        initView();

        substribeUi();

        // The age list is set synchronously, while the interest list arrives later from the
        // network.
        mViewModel.apiGetAgeList();

        //获取用户兴趣列表
        mViewModel.apiGetLabel();

        return mRootView;
    }

    private void initView() {

        mAgeAdapter = new ProvideInfoAdapter(mContext);
        mAgeAdapter.setOnListClickListener(ageClickListener);

        mLikeAdapter = new ProvideInfoAdapter(mContext);
        mLikeAdapter.setOnListClickListener(likeClickListener);

        mBinding.rvAge.addItemDecoration(new StaggeredDividerItemDecoration(mContext, 12, 2));
        // Both lists use a two-column vertical staggered grid.
        mBinding.rvAge.setLayoutManager(new StaggeredGridLayoutManager(2, RecyclerView.VERTICAL));
        mBinding.rvAge.setAdapter(mAgeAdapter);

        mBinding.rvLike.addItemDecoration(new StaggeredDividerItemDecoration(mContext, 12, 2));
        mBinding.rvLike.setLayoutManager(new StaggeredGridLayoutManager(2, RecyclerView.VERTICAL));
        mBinding.rvLike.setAdapter(mLikeAdapter);

        //性别选择
        mBinding.femaleLl.setOnClickListener(view -> {
            // Values follow the genderSel field: 2 is female, 1 is male.
            genderSel = 2;
            buildGenderSel();
        });

        mBinding.maleLl.setOnClickListener(view -> {
            genderSel = 1;
            buildGenderSel();
        });


        mBinding.btnSubmit.setOnClickListener(view -> {
            // Checks run in the order gender, age, interests, and only the first missing choice
            // shows a toast.
            if (genderSel != 1 && genderSel != 2) {
                Util.showToast(mContext,mContext.getResources().getString(R.string.provide_info_sex_empty));
                return;
            }

            if (Util.isEmptyList(mAgeSelList)) {
                Util.showToast(mContext,mContext.getResources().getString(R.string.provide_info_age_empty));
                return;
            }

            if (Util.isEmptyList(mLikeSelList)) {
                Util.showToast(mContext,mContext.getResources().getString(R.string.provide_info_like_empty));
                return;
            }

            // mContext is passed as the FragmentActivity that apiSetLabel finishes on success.
            mViewModel.apiSetLabel(mContext,genderSel,mLikeSelList,mAgeSelList);

        });

    }

    private void buildGenderSel() {
        // With genderSel at 0 nothing is recolored. Otherwise the chosen option gets the highlight
        // color on its border and text, and the other gets a white border and the default text
        // color.
        if (genderSel == 1 || genderSel == 2) {
            mBinding.femaleImg.setBorderColor(mContext.getResources().getColor(genderSel == 2 ? R.color.evtetro_color_ddb305 : R.color.evtetro_color_ffffff,null));
            mBinding.femaleTxt.setTextColor(mContext.getResources().getColor(genderSel == 2 ? R.color.evtetro_color_ddb305 : R.color.evtetro_color_text_333333,null));
            mBinding.maleTxt.setTextColor(mContext.getResources().getColor(genderSel == 1 ? R.color.evtetro_color_ddb305 : R.color.evtetro_color_text_333333,null));
            mBinding.maleImg.setBorderColor(mContext.getResources().getColor(genderSel == 1 ? R.color.evtetro_color_ddb305 : R.color.evtetro_color_ffffff,null));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    //兴趣点击
    private ListBaseAdapter.OnListClickListener likeClickListener = (view, type, comment) -> {

        // Toggles: the id of the item at position comment is removed if selected, else added.
        int sel = mLikeSelList.indexOf(mViewModel.getmLikeList().getValue().get((int)comment).id);
        // sel is an int, so remove(sel) removes by index, not by value. With [5, 9] selected,
        // tapping the item with id 9 gives index 1 and leaves [5].
        if (sel != -1) {
            mLikeSelList.remove(sel);
        } else {
            mLikeSelList.add(mViewModel.getmLikeList().getValue().get((int)comment).id);
        }

        // The same list object is handed over on every tap, so the adapter's selection follows
        // later changes to it.
        mLikeAdapter.setmSelIds(mLikeSelList);

    };

    //年龄点击
    private ListBaseAdapter.OnListClickListener ageClickListener = (view, type, comment) -> {
        //年龄单选，所以直接删除所有选中再加新的
        mAgeSelList.clear();
        // The position is mapped to the item's id. The ids from apiGetAgeList match the positions,
        // so tapping position 2 leaves [2].
        mAgeSelList.add(mViewModel.getmAgeList().getValue().get((int)comment).id);

        mAgeAdapter.setmSelIds(mAgeSelList);

    };

    //订阅数据
    private void substribeUi() {
        // Observers are bound to the view lifecycle, so they stop before onDestroyView clears
        // mBinding.
        mViewModel.getmAgeList().observe(getViewLifecycleOwner(), list -> {
            mAgeAdapter.setDataList(list);
        });

        mViewModel.getmLikeList().observe(getViewLifecycleOwner(), list -> {
            mLikeAdapter.setDataList(list);
        });

        mViewModel.getmUserInfo().observe(getViewLifecycleOwner(), user -> {
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The fragment can outlive its view, so the binding is dropped to release the destroyed
        // views.
        mBinding = null;
    }
}
