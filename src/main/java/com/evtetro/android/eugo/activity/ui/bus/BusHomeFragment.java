/*
 * Shows a searchable bus screen with three modes (lines, stops and streets), backed by
 * BusHomeViewModel, which keeps the current mode, one keyword per mode and the accumulated result
 * lists. The mode buttons, the keyboard search action and the clear icon write into the view model
 * and then start a fetch. Results come back through LiveData observers that end the refresh, set
 * the no-more state and hand the shared list to the matching adapter. The fragment clears the view
 * model's lists directly, and that is what makes the next fetch start at page 1. Lines use rvLine,
 * while stops and streets share rvStop.
 */
package com.evtetro.android.eugo.activity.ui.bus;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.android.ui.ptrlayout.recycler.LHRecyclerViewAdapter;
import com.evtetro.android.eugo.R;
import com.evtetro.android.eugo.activity.ui.bus.adapter.BusLineAdapter;
import com.evtetro.android.eugo.activity.ui.bus.adapter.BusStopAdapter;
import com.evtetro.android.eugo.databinding.FragmentBusHomeBinding;
import com.evtetro.android.eugo.util.Util;
import com.evtetro.android.eugo.views.LinearLayoutItemDecoration;
import com.evtetro.android.fragment.NewBaseFragment;
import com.evtetro.android.utils.UnitUtil;

public class BusHomeFragment extends NewBaseFragment {

    public final static String TAG = "BusHomeFragment";

    private FragmentBusHomeBinding mBinding;
    private BusHomeViewModel mViewModel;
    private BusLineAdapter busLineAdapter;
    private BusStopAdapter busStopAdapter;
    private boolean isNew = false;

    /**
     * Acts only on the keyboard's search action. The trimmed text is stored as the keyword of the
     * current mode, so each mode remembers its own query, and doSearchAction then restarts from
     * page 1. Returning false also leaves the event to the default handling.
     */
    private TextView.OnEditorActionListener mOnEditorActionListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            //判断是否是搜索键
            if(actionId == EditorInfo.IME_ACTION_SEARCH){
                //隐藏软键盘
                String s = mBinding.etSearch.getText().toString().trim();
                Util.hideSoftware(mContext, mBinding.etSearch, true);
                // The cursor goes to the end of the trimmed text, which is never longer than the
                // field's content, so the index stays in range.
                mBinding.etSearch.setSelection(s.length());
                // to DoSearch
                if (mViewModel.getmType().equals(BusHomeViewModel.TYPE_BUS_LINE)) {
                    mViewModel.setKeyWordsLine(s);
                } else if (mViewModel.getmType().equals(BusHomeViewModel.TYPE_BUS_STOP)) {
                    mViewModel.setKeyWordsStop(s);
                } else if (mViewModel.getmType().equals(BusHomeViewModel.TYPE_STREET)) {
                    mViewModel.setKeyWordsStreet(s);
                }
                doSearchAction();
            }
            return false;
        }
    };
    /**
     * Shows the clear icon only while the field holds text. INVISIBLE rather than GONE keeps the
     * icon's space in the layout.
     */
    private TextWatcher mOnTextChangeListener = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            if (mBinding.etSearch.length() > 0) {
                mBinding.ivEditClear.setVisibility(View.VISIBLE);
            } else {
                mBinding.ivEditClear.setVisibility(View.INVISIBLE);
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    };
    /**
     * Pressing the button of the mode that is already active does nothing, so the same search is
     * not fetched again.
     */
    private View.OnClickListener mClick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (view == mBinding.btnBusLine) {
                if (!mViewModel.getmType().equals(BusHomeViewModel.TYPE_BUS_LINE)) {
                    mViewModel.setmType(BusHomeViewModel.TYPE_BUS_LINE);
                    buildPage(true);
                }
            } else if (view == mBinding.btnBusStop) {
                if (!mViewModel.getmType().equals(BusHomeViewModel.TYPE_BUS_STOP)) {
                    mViewModel.setmType(BusHomeViewModel.TYPE_BUS_STOP);
                    buildPage(true);
                }
            } else if (view == mBinding.btnStreet) {
                if (!mViewModel.getmType().equals(BusHomeViewModel.TYPE_STREET)) {
                    mViewModel.setmType(BusHomeViewModel.TYPE_STREET);
                    buildPage(true);
                }
            } else if (view == mBinding.ivEditClear) {
                // setText fires the text watcher, which hides the clear icon.
                mBinding.etSearch.setText("");
                // Clearing differs by mode. Lines refetch with no name filter, so the full line
                // list comes back. Stops and streets need a keyword, so the list is only emptied
                // and null is posted, and the stop observer then shows the empty list.
                if (mViewModel.getmType().equals(BusHomeViewModel.TYPE_BUS_LINE)) {
                    mViewModel.setKeyWordsLine("");
                    mViewModel.getLineDataList().clear();
                    busLineAdapter.notifyDataSetChanged();
                    mViewModel.apiGetBusLineList();
                } else if (mViewModel.getmType().equals(BusHomeViewModel.TYPE_BUS_STOP)) {
                    mViewModel.setKeyWordsStop("");
                    mViewModel.getStopDataList().clear();
                    mViewModel.getStopBaseEntity().setValue(null);
                } else if (mViewModel.getmType().equals(BusHomeViewModel.TYPE_STREET)) {
                    mViewModel.setKeyWordsStreet("");
                    mViewModel.getStopDataList().clear();
                    mViewModel.getStopBaseEntity().setValue(null);
                }
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The view model is fetched only when this instance has none yet. When the view is
        // recreated, the existing one is reused along with its mode, keywords and lists.
        if (mViewModel == null) {
            isNew = true;
            mViewModel = new ViewModelProvider(this).get(BusHomeViewModel.class);
        }

        mBinding = FragmentBusHomeBinding.inflate(inflater, container, false);
        mRootView = mBinding.getRoot();

        initToolBar(0, mContext.getResources().getString(R.string.mom_bus), "", null);

        busLineAdapter = new BusLineAdapter(mContext);
        // The position is checked against the shared list because that list may have been cleared
        // for a new search. Only a valid row opens the line detail, and it passes that line's id.
        busLineAdapter.setOnListClickListener((view, position, data) -> {
            if (position >= 0 && !Util.isEmptyList(mViewModel.getLineDataList()) && position < mViewModel.getLineDataList().size()) {
                Bundle bundle = new Bundle();
                bundle.putLong("busLineId", mViewModel.getLineDataList().get(position).id);
                Navigation.findNavController(view).navigate(R.id.navigation_bus_line_detail, bundle);
            }
        });
        // Gives transparent 10dp gaps between rows only, with none before the first row or after
        // the last.
        LinearLayoutItemDecoration decoration = new LinearLayoutItemDecoration();
        decoration.setDividerHeight(UnitUtil.dip2px(10));
        decoration.setDividerColor(R.color.transparent);
        decoration.setDrawFirstDivider(false);
        decoration.setDrawLastDivider(false);
        mBinding.rvLine.addItemDecoration(decoration);
        mBinding.rvLine.setLayoutManager(new LinearLayoutManager(mContext));
        LHRecyclerViewAdapter adapter = new LHRecyclerViewAdapter(busLineAdapter);
        mBinding.rvLine.setAdapter(adapter);
        mBinding.rvLine.setLoadMoreEnabled(true);
        mBinding.rvLine.disableLoadMoreAdvanced();
        mBinding.rvLine.setPullRefreshEnabled(true);
        // Load-more leaves the list as it is, so getPageIndex works out the next page from how
        // many lines are already loaded.
        mBinding.rvLine.setOnLoadMoreListener(() -> {
            mViewModel.apiGetBusLineList();
        });
        // Pull-to-refresh empties the list first, which makes getPageIndex return 1 and the
        // success callback replace the data.
        mBinding.rvLine.setOnRefreshListener(() -> {
            mViewModel.getLineDataList().clear();
            busLineAdapter.notifyDataSetChanged();
            mViewModel.apiGetBusLineList();
        });

        busStopAdapter = new BusStopAdapter(mContext);
        // Uses the same bounds check as the line list, then passes the stop's name and id to the
        // stop lines screen.
        busStopAdapter.setOnListClickListener((view, position, data) -> {
            if (position >= 0 && !Util.isEmptyList(mViewModel.getStopDataList()) && position < mViewModel.getStopDataList().size()) {
                Bundle bundle = new Bundle();
                bundle.putString("busStopName", mViewModel.getStopDataList().get(position).busStopName);
                bundle.putLong("busStopId", mViewModel.getStopDataList().get(position).id);
                Navigation.findNavController(view).navigate(R.id.navigation_bus_stop_lines, bundle);
            }
        });
        LinearLayoutItemDecoration decoration2 = new LinearLayoutItemDecoration();
        decoration2.setDividerHeight(UnitUtil.dip2px(10));
        decoration2.setDividerColor(R.color.transparent);
        decoration2.setDrawFirstDivider(false);
        decoration2.setDrawLastDivider(false);
        mBinding.rvStop.addItemDecoration(decoration2);
        mBinding.rvStop.setLayoutManager(new LinearLayoutManager(mContext));
        LHRecyclerViewAdapter adapter2 = new LHRecyclerViewAdapter(busStopAdapter);
        mBinding.rvStop.setAdapter(adapter2);
        mBinding.rvStop.setLoadMoreEnabled(true);
        mBinding.rvStop.disableLoadMoreAdvanced();
        mBinding.rvStop.setPullRefreshEnabled(true);
        // Load-more for stops and streets works as for lines; the mode decides whether the stop
        // name or the street filter is sent.
        mBinding.rvStop.setOnLoadMoreListener(() -> {
            mViewModel.apiGetBusStopList();
        });
        // Emptying the list first restarts paging at page 1.
        mBinding.rvStop.setOnRefreshListener(() -> {
            mViewModel.getStopDataList().clear();
            busStopAdapter.notifyDataSetChanged();
            mViewModel.apiGetBusStopList();
        });

        mBinding.ivEditClear.setOnClickListener(mClick);
        mBinding.etSearch.setOnEditorActionListener(mOnEditorActionListener);
        mBinding.etSearch.addTextChangedListener(mOnTextChangeListener);
        mBinding.btnBusLine.setOnClickListener(mClick);
        mBinding.btnBusStop.setOnClickListener(mClick);
        mBinding.btnStreet.setOnClickListener(mClick);

        // The observers are attached before buildPage starts the first fetch for the current mode.
        substribeUi();
        buildPage(false);
        return mRootView;
    }

    @Override
    public void onBackEvent() {
        Util.hideSoftware(mContext,mBinding.etSearch,true);
        super.onBackEvent();
    }

    /**
     * Restyles the page for the current mode and restarts its search. With needClearData, which is
     * used on a mode switch, the field is loaded with that mode's saved keyword and hint, and both
     * adapters are emptied at once so rows from the previous mode do not stay on screen while the
     * new request runs. The hint is set only on that path.
     */
    private void buildPage(boolean needClearData) {

        // The line hint is the default; stop or street mode replaces it.
        int hintRes = R.string.bus_line_hint;
        boolean isBusLine = mViewModel.getmType().equals(BusHomeViewModel.TYPE_BUS_LINE);
        boolean isBusStop = mViewModel.getmType().equals(BusHomeViewModel.TYPE_BUS_STOP);
        boolean isStreet = mViewModel.getmType().equals(BusHomeViewModel.TYPE_STREET);

        if (isBusStop) {
            hintRes = R.string.bus_stop_hint;
        }
        if (isStreet) {
            hintRes = R.string.bus_street_hint;
        }

        mBinding.btnBusLine.setBackground(mContext.getResources().getDrawable(isBusLine ? R.drawable.yellow_bg_radius60 : R.drawable.gray_border_radius60));
        mBinding.btnBusLine.setTextColor(mContext.getResources().getColor(isBusLine ? R.color.evtetro_color_text_333333 : R.color.evtetro_color_text_8b8b8b));
        mBinding.btnBusStop.setTextColor(mContext.getResources().getColor(isBusStop ? R.color.evtetro_color_text_333333 : R.color.evtetro_color_text_8b8b8b));
        mBinding.btnBusStop.setBackground(mContext.getResources().getDrawable(isBusStop ? R.drawable.yellow_bg_radius60 : R.drawable.gray_border_radius60));
        mBinding.btnStreet.setTextColor(mContext.getResources().getColor(isStreet ? R.color.evtetro_color_text_333333 : R.color.evtetro_color_text_8b8b8b));
        mBinding.btnStreet.setBackground(mContext.getResources().getDrawable(isStreet ? R.drawable.yellow_bg_radius60 : R.drawable.gray_border_radius60));

        if (needClearData) {
            if (mViewModel.getmType().equals(BusHomeViewModel.TYPE_BUS_LINE)) {
                // setText fires the text watcher, so the clear icon follows the restored keyword.
                mBinding.etSearch.setText(mViewModel.getKeyWordsLine());
            } else if (mViewModel.getmType().equals(BusHomeViewModel.TYPE_BUS_STOP)) {
                mBinding.etSearch.setText(mViewModel.getKeyWordsStop());
            } else if (mViewModel.getmType().equals(BusHomeViewModel.TYPE_STREET)) {
                mBinding.etSearch.setText(mViewModel.getKeyWordsStreet());
            }
            mBinding.etSearch.setHint(hintRes);
            mViewModel.getStopDataList().clear();
            busStopAdapter.notifyDataSetChanged();
            mViewModel.getLineDataList().clear();
            busLineAdapter.notifyDataSetChanged();
        }

        // doSearchAction empties the lists again and asks for page 1. For stops and streets with
        // no keyword, the view model posts null without making a request.
        doSearchAction();

        // Stops and streets share one list view because both return BusStopModel results.
        mBinding.rvStop.setVisibility(isBusStop || isStreet ? View.VISIBLE : View.GONE);
        mBinding.rvLine.setVisibility(isBusLine ? View.VISIBLE : View.GONE);

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Each result observer ignores results while its list is not the visible one, so a late
     * response for another mode leaves the screen alone. The no-more footer follows the last page
     * received. With 10 or more records, loading stays enabled. With fewer than 10, no records or
     * a null page, the end is marked, but only if something is already loaded, so an empty result
     * keeps the empty view. For example, 25 stops arriving as 10, 10 and 5 end with
     * setNoMore(true) after the third page.
     */
    private void substribeUi() {
        mViewModel.getLineBaseEntity().observe(getViewLifecycleOwner(), busLineModelCommonExtraEntity -> {
            if (mViewModel.getmType().equals(BusHomeViewModel.TYPE_BUS_LINE)) {
                // Stops the refresh spinner for every outcome, including the null posted when a
                // keyword is cleared.
                mBinding.rvLine.refreshComplete();
                mBinding.rvLine.setEmptyView(mBinding.holderView);
                if (busLineModelCommonExtraEntity != null) {
                    if (!Util.isEmptyList(busLineModelCommonExtraEntity.records)) {
                        if (busLineModelCommonExtraEntity.records.size() < 10) {
                            if (!Util.isEmptyList(mViewModel.getLineDataList())) {
                                mBinding.rvLine.setNoMore(true);
                            }
                        } else {
                            mBinding.rvLine.setNoMore(false);
                        }
                    } else {
                        if (!Util.isEmptyList(mViewModel.getLineDataList())) {
                            mBinding.rvLine.setNoMore(true);
                        }
                    }
                } else {
                    if (!Util.isEmptyList(mViewModel.getLineDataList())) {
                        mBinding.rvLine.setNoMore(true);
                    }
                }
                // The adapter gets the whole accumulated list that the fetches append to, not only
                // the page just received.
                busLineAdapter.setDataList(mViewModel.getLineDataList());
            }
        });
        mViewModel.getStopBaseEntity().observe(getViewLifecycleOwner(), busStopModelCommonExtraEntity -> {
            // Runs for both stop and street mode, since both post to the same LiveData.
            if (!mViewModel.getmType().equals(BusHomeViewModel.TYPE_BUS_LINE)) {
                mBinding.rvStop.refreshComplete();
                mBinding.rvStop.setEmptyView(mBinding.holderView);
                if (busStopModelCommonExtraEntity != null) {
                    if (!Util.isEmptyList(busStopModelCommonExtraEntity.records)) {
                        if (busStopModelCommonExtraEntity.records.size() < 10) {
                            if (!Util.isEmptyList(mViewModel.getStopDataList())) {
                                mBinding.rvStop.setNoMore(true);
                            }
                        } else {
                            mBinding.rvStop.setNoMore(false);
                        }
                    } else {
                        if (!Util.isEmptyList(mViewModel.getStopDataList())) {
                            mBinding.rvStop.setNoMore(true);
                        }
                    }
                } else {
                    if (!Util.isEmptyList(mViewModel.getStopDataList())) {
                        mBinding.rvStop.setNoMore(true);
                    }
                }
                busStopAdapter.setDataList(mViewModel.getStopDataList());
            }
        });
        mViewModel.getShowError().observe(getViewLifecycleOwner(), aBoolean -> {
            if (aBoolean) {
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the binding together with the view. The observers are bound to
        // getViewLifecycleOwner, so they stop at this point too.
        mBinding = null;
    }

    /**
     * Emptying both lists forces getPageIndex to return 1, so every search starts over instead of
     * appending. The request follows the current mode, and stops and streets share
     * apiGetBusStopList.
     */
    private void doSearchAction() {
        mViewModel.getStopDataList().clear();
        mViewModel.getLineDataList().clear();
        if (mViewModel.getmType().equals(BusHomeViewModel.TYPE_BUS_LINE)) {
            mViewModel.apiGetBusLineList();
        } else {
            mViewModel.apiGetBusStopList();
        }
    }

}
