/*
 * Shows the user's invite code, invite totals and activity description, plus a paged list of
 * invited users, all fed by BountyViewModel. onCreateView inflates the binding, wires the copy
 * button and the list in initView, subscribes two LiveData observers, then asks the ViewModel for
 * the code info and, if it holds no rows, for the first page. The ViewModel appends each page to
 * its retained list before publishing it. The list observer then chooses between the empty view,
 * the no-more footer or further loading, and hands the whole list to the adapter. Observers are
 * tied to the view lifecycle and mBinding is cleared in onDestroyView.
 */
package com.evtetro.android.eugo.activity.ui.earning;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.android.ui.ptrlayout.recycler.LHRecyclerViewAdapter;
import com.evtetro.android.eugo.R;
import com.evtetro.android.eugo.activity.ui.earning.adapter.BountyUserListAdapter;
import com.evtetro.android.eugo.data.model.InviteCodeModel;
import com.evtetro.android.eugo.data.model.User;
import com.evtetro.android.eugo.databinding.FragmentBountyBinding;
import com.evtetro.android.eugo.entity.CommonExtraEntity;
import com.evtetro.android.eugo.util.AlertUtil;
import com.evtetro.android.eugo.util.Util;
import com.evtetro.android.fragment.NewBaseFragment;
import com.evtetro.android.util.ViewUtil;

public class BountyFragment extends NewBaseFragment implements View.OnClickListener
{
    public final static String TAG = "BountyFragment";
    private FragmentBountyBinding mBinding;
    private BountyUserListAdapter mAdapter;
    private BountyViewModel mViewModel;
    private LHRecyclerViewAdapter mLRecyclerViewAdapter;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // ViewModelProvider(this) returns the instance stored for this fragment, so the held rows
        // and code info survive view recreation.
        if( mViewModel == null ) {
            mViewModel = new ViewModelProvider(this).get(BountyViewModel.class);
        }

        mBinding = FragmentBountyBinding.inflate(inflater, container, false);
        mRootView = mBinding.getRoot();
        initToolBar(0, mContext.getResources().getString(R.string.bounty_title), "", null);

        initView();

        // The code info request runs on every view creation; the list is requested only while the
        // ViewModel holds no rows, otherwise the retained rows are redelivered to the new view.
        mViewModel.apiGetInviteCodeInfo();
        if (Util.isEmptyList(mViewModel.getDataList())) {
            sendDataRequest();
        }

        return mRootView;
    }

    private void initView()
    {
        mBinding.codeCopy.setOnClickListener(this);
        // mAdapter holds the rows and is what the observer updates; the wrapper is what the
        // recycler view receives.
        mAdapter = new BountyUserListAdapter(mContext);
        mLRecyclerViewAdapter = new LHRecyclerViewAdapter(mAdapter);

        mBinding.recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mBinding.recyclerView.setAdapter(mLRecyclerViewAdapter);
        // Load-more is on and pull-to-refresh is off, so reaching the end of the list is the only
        // way further pages are fetched; the ViewModel derives the next page number from how many
        // rows it already holds.
        mBinding.recyclerView.setLoadMoreEnabled(true);
        mBinding.recyclerView.disableLoadMoreAdvanced();
        mBinding.recyclerView.setPullRefreshEnabled(false);
        mBinding.recyclerView.setOnLoadMoreListener(() -> {
            sendDataRequest();
        });

        // Runs after the adapter exists because both observers use mAdapter and mBinding, and a
        // LiveData that already holds a value redelivers it to a newly created view.
        subscribeUI();
    }

    private void subscribeUI()
    {
        mViewModel.getBaseEntity().observe(getViewLifecycleOwner(), new Observer<CommonExtraEntity<User>>() {
            @Override
            public void onChanged(CommonExtraEntity<User> userCommonExtraEntity) {
                // Ends the recycler view's loading state whether or not the page brought any rows.
                mBinding.recyclerView.refreshComplete();

                // A null entity or a page with fewer than 10 records is taken as the end, matching
                // the ViewModel's page size of 10. Example: 23 invited users arrive as pages of
                // 10, 10 and 3, and the third page sets no-more. If nothing has been loaded at
                // all, holderView is shown instead.
                if ((userCommonExtraEntity == null) || Util.isEmptyList(userCommonExtraEntity.records) || (userCommonExtraEntity.records.size() < 10)) {
                    if (Util.isEmptyList(mViewModel.getDataList())) {
                        mBinding.recyclerView.setEmptyView(mBinding.holderView);
                    } else {
                        mBinding.recyclerView.setNoMore(true);
                    }
                } else {
                    mBinding.recyclerView.setNoMore(false);
                }

                // The adapter always gets the ViewModel's accumulated list, not just this page's
                // records, so every page loaded so far stays visible.
                mAdapter.setDataList(mViewModel.getDataList());
            }
        });

        mViewModel.getmInviteCodeModel().observe(getViewLifecycleOwner(), new Observer<InviteCodeModel>() {
            @Override
            public void onChanged(InviteCodeModel inviteCodeModel) {
                // Without a model the previous texts are left as they are.
                if (inviteCodeModel == null) return;

                // An empty code keeps the current text, which is also what the copy button reads.
                if (!TextUtils.isEmpty(inviteCodeModel.inviteCode)) {
                    mBinding.codeTxt.setText(inviteCodeModel.inviteCode);
                }

                // Concatenating with "" turns the numeric values into text.
                mBinding.userNumTxt.setText("" + inviteCodeModel.inviteCount);
                mBinding.moneyTxt.setText("" + inviteCodeModel.inviteTotalProfit);

                // Defaults to the long-term activity text and is replaced with "start-end" only
                // when both times are present.
                String activityDate  = mContext.getResources().getString(R.string.bounty_activity_long_time);
                if (!TextUtils.isEmpty(inviteCodeModel.inviteActivityStartTime) && !TextUtils.isEmpty(inviteCodeModel.inviteActivityEndTime))
                {
                    activityDate = inviteCodeModel.inviteActivityStartTime + "-" + inviteCodeModel.inviteActivityEndTime;
                }
                // The description format receives, in this order, the date range, the award amount
                // and the active time.
                mBinding.activityInfo.setText(mContext.getResources().getString(R.string.bounty_activity_description_info, activityDate, inviteCodeModel.inviteAwardAmount, inviteCodeModel.inviteActiveTime));

                // Status 0 shows the not-started hint each time the info is delivered, including
                // after each view recreation, since onCreateView requests it again.
                if (inviteCodeModel.inviteActivityStatus == 0) {
                    AlertUtil.showHintDialog(mContext, mContext.getResources().getString(R.string.bounty_not_start), null);
                }
            }
        });
    }

    @Override
    public void onClick(View v)
    {
        ViewUtil.preventViewMultipleClick(v, 1000);

        if (v.getId() == R.id.code_copy) {
            // The code is read back from the displayed text, so only what the info observer last
            // set can be copied; nothing happens while it is empty.
            String code = Util.getEditText(mBinding.codeTxt);
            if (!TextUtils.isEmpty(code)) {
                // Copies as a plain-text clip labelled "text" and confirms with a toast.
                ClipboardManager cm = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData mClipData = ClipData.newPlainText("text", code);
                cm.setPrimaryClip(mClipData);
                Util.showToast(mContext, R.string.success);
            }
        }
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        // Drops the binding so the destroyed view is not held; observers bound to
        // getViewLifecycleOwner stop along with it.
        mBinding = null;
    }

    /**
     * Clearing the held rows makes the ViewModel's page index restart at 1; the adapter is
     * notified before page 1 is requested.
     */
    private void doRefresh()
    {
        mViewModel.getDataList().clear();
        mAdapter.notifyDataSetChanged();
        sendDataRequest();
    }

    private void sendDataRequest()
    {
        // The ViewModel picks the page number itself, so first load and load-more share this one
        // entry point.
        mViewModel.apiGetInviteList();
    }
}
