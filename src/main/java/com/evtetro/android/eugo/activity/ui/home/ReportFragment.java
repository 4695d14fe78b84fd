/*
 * Lets the user report an article or video. The target id and video flag are read from the
 * arguments into ReportViewModel, and the report categories are loaded into a list. Tapping a
 * category makes it the single selection, and the observers push both the list and the selected
 * ids to the adapter. Submit is refused with a toast until a category is chosen. Otherwise it
 * sends the typed text, and on success it shows a toast and goes back.
 */
package com.evtetro.android.eugo.activity.ui.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.evtetro.android.eugo.R;
import com.evtetro.android.eugo.activity.ui.home.adapter.ReportAdapter;
import com.evtetro.android.eugo.data.model.TipModel;
import com.evtetro.android.eugo.databinding.FragmentReportBinding;
import com.evtetro.android.eugo.util.Util;
import com.evtetro.android.eugo.views.LinearLayoutItemDecoration;
import com.evtetro.android.fragment.NewBaseFragment;
import com.evtetro.android.utils.UnitUtil;

import java.util.ArrayList;
import java.util.List;

public class ReportFragment extends NewBaseFragment {
    public static final String TAG = "ReportFragment";

    private FragmentReportBinding mBinding;
    private ReportViewModel mViewModel;
    private ReportAdapter mAdapter;


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (null == mViewModel) {
            mViewModel = new ViewModelProvider(this).get(ReportViewModel.class);
        }
        mBinding = FragmentReportBinding.inflate(inflater, container, false);
        mRootView = mBinding.getRoot();
        if (getArguments() != null) {
            // Without a "reportId" argument the id is -1; without "isVideo" it is an article.
            mViewModel.setmId(getArguments().getLong("reportId", -1));
            mViewModel.setVideo(getArguments().getBoolean("isVideo", false));
        }
        initToolBar(0, mContext.getResources().getString(R.string.news_report), "", null,
                R.color.transparent);
        initView();
        substribeUi();
        mViewModel.apiGetDraftsList();
        return mRootView;
    }

    private void initView() {
        mAdapter = new ReportAdapter(mContext);
        // Each tap replaces the selection with a one-element list, so only one category is
        // selected at a time. The new value reaches the adapter through the observer in
        // substribeUi.
        mAdapter.setOnListClickListener((view, position, object) -> {
            List<TipModel> dataList = mViewModel.getmDataList().getValue();
            long categoryId = dataList.get(position).categoryId;
            List<Long> longList = new ArrayList<>();
            longList.add(categoryId);
            mViewModel.setmSelList(longList);
        });

        LinearLayoutItemDecoration decoration = new LinearLayoutItemDecoration();
        // Rows get 14 dp transparent gaps, with none above the first or below the last.
        decoration.setDividerHeight(UnitUtil.dip2px(14f));
        decoration.setDividerColor(R.color.transparent);
        decoration.setDrawFirstDivider(false);
        decoration.setDrawLastDivider(false);
        mBinding.recyclerView.addItemDecoration(decoration);
        mBinding.recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mBinding.recyclerView.setAdapter(mAdapter);
        mBinding.btnSubmit.setOnClickListener(v -> {
            // apiTip reads the first selected id, so it must not run with an empty selection.
            if (Util.isEmptyList(mViewModel.getmSelList().getValue())) {
                Util.showToast(mContext, R.string.news_report_select_title);
                return;
            }
            // The text is sent without trimming. This callback runs only on a successful request.
            mViewModel.apiTip(Util.getEditTextWithNoTrim(mBinding.reportDes), (view, action, object) -> {
                Util.showToast(mContext, R.string.news_report_success);
                onBackEvent();
            });
        });

    }


    @Override
    public void onResume() {
        super.onResume();
    }

    private void substribeUi() {
        mViewModel.getmSelList().observe(getViewLifecycleOwner(), longs -> {
            // setmSelList is the only writer, and a null value is not passed to the adapter.
            if (null != longs) {
                mAdapter.setmSelIds(longs);
            }
        });
        mViewModel.getmDataList().observe(getViewLifecycleOwner(), tipModels -> {
            mAdapter.setDataList(tipModels);
        });

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mBinding = null;
    }

}
