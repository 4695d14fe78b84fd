/*
 * Shows the column editor as a four-column grid built from mColumnList, a flat list of column
 * names split into sections by "head_type" marker entries, with drag gestures through an
 * ItemTouchHelper. onCreate asks the view model to load the user's columns and all columns, and
 * builds the list and adapter only when getmAllColumnDataSuccess emits. Leaving by back or by
 * tapping a column runs saveColumnToServer and then saveColumn. Both treat the names between the
 * first and second markers as the user's columns: the first stores them locally and, when logged
 * in, posts their codes to the server, and the second returns the codes and selected code to the
 * caller as RESULT_OK.
 */
package com.evtetro.android.eugo.activity.ui.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.evtetro.android.base.BaseActivity;
import com.evtetro.android.eugo.R;
import com.evtetro.android.eugo.activity.ui.home.adapter.NewsColumnEditAdapter;
import com.evtetro.android.eugo.activity.ui.home.adapter.rvhelper.NewsItemTouchCallback;
import com.evtetro.android.eugo.data.model.NewsColumnsConfigV2;
import com.evtetro.android.eugo.sdk.api.HttpUtil;
import com.evtetro.android.eugo.sdk.api.RetrofitService;
import com.evtetro.android.eugo.user.UserInfo;
import com.evtetro.android.eugo.util.NewsColumnManager;
import com.evtetro.android.eugo.util.NewsColumnUtil;
import com.evtetro.android.ext.log.Logger;
import com.evtetro.android.utils.JsonUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NewsColumnEditActivity extends BaseActivity {

    public static final String SELECTED_COLUMN_ID = "SELECTED_COLUMN_ID";
    public static final String SELECTED_COLUMN_NAME = "SELECTED_COLUMN_NAME";
    public static final String SELECTED_COLUMN_ID_STRING = "SELECTED_COLUMN_LIST_STRING";
    /**
     * Layout is: a marker, the user's column names, then for each group of all columns a marker
     * followed by its children not already listed, e.g. ["head_type","A","B","head_type","C"].
     */
    private List<String> mColumnList = new ArrayList<>();
    private List<NewsColumnsConfigV2> mColumnAllList = new ArrayList<>();
    private NewsColumnEditAdapter mNewsColumnEditAdapter;
    private NewsColumnEditViewModel mNewsColumnEditViewModel;
    /**
     * Stays "" until initSelectedColumnName runs, and becomes null if the intent lacks the extra.
     */
    private String mSelectedColumnName = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_column_edit);
        initToolBar(0, "", "", null);
        if (null == mNewsColumnEditViewModel) {
            mNewsColumnEditViewModel = new ViewModelProvider(this).get(NewsColumnEditViewModel.class);
        }
        mNewsColumnEditViewModel.initColumnDataFromServer();
        mNewsColumnEditViewModel.initAllColumnDataFromServer();
        // Each emitted value rebuilds the list and creates a new adapter, so the grid always
        // reflects the latest loaded data.
        mNewsColumnEditViewModel.getmAllColumnDataSuccess().observe(this,id->{
            initData();
            initView();
        });
    }

    @Override
    public void onBackPressed() {
        // Saving runs before super.onBackPressed() because setResult must be called before the
        // activity finishes for the caller to receive it.
        saveColumnToServer();
        saveColumn();
        super.onBackPressed();
    }

    private void initView() {
        RecyclerView recyclerView = findViewById(R.id.rv_column);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4);
        recyclerView.setLayoutManager(gridLayoutManager);
        // A tap on a column replaces mColumnList with the adapter's list, then saves and closes
        // the editor in the same order as the back press.
        mNewsColumnEditAdapter = new NewsColumnEditAdapter(mColumnList, mColumnAllList, mSelectedColumnName) {
            @Override
            public void onColumnClicked(List<String> columnList) {
                mColumnList = columnList;
                saveColumnToServer();
                saveColumn();
                finish();
            }
        };
        recyclerView.setAdapter(mNewsColumnEditAdapter);
        NewsItemTouchCallback newsItemTouchCallback = new NewsItemTouchCallback(mNewsColumnEditAdapter);
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(newsItemTouchCallback);
        // Attaching the helper routes touch gestures on the grid to the callback built around the
        // adapter.
        itemTouchHelper.attachToRecyclerView(recyclerView);
    }

    private void initData() {
        initSelectedColumnName();
        initColumnList();
    }

    private void initColumnList() {
        // Cleared first so that repeated data emissions do not append the columns twice.
        mColumnList.clear();
        mColumnList.add("head_type");
        List<NewsColumnsConfigV2> columnsConfig = NewsColumnManager.getInstance().getNewsTabColumns();

        // Logged-in users see every current tab column, each name once.
        if (UserInfo.getInstance().isLogin()) {
            for (int i = 0, columnsConfigSize = columnsConfig.size(); i < columnsConfigSize; i++) {
                NewsColumnsConfigV2 columnConfig = columnsConfig.get(i);
                if(!mColumnList.contains(columnConfig.name)){
                    mColumnList.add(columnConfig.name);
                }
            }
        } else {
            for (int i = 0, columnsConfigSize = columnsConfig.size(); i < columnsConfigSize; i++) {
                NewsColumnsConfigV2 columnConfig = columnsConfig.get(i);
                if(!mColumnList.contains(columnConfig.name)){
                    // Logged-out users see all tab columns once they have edited channels before;
                    // until then, only columns whose code is one of the four fixed codes checked
                    // here.
                    if (NewsColumnUtil.hasCheckedChangedColumn()) {
                        mColumnList.add(columnConfig.name);
                    } else {
                        if ("-99".equals(columnConfig.code) || "0".equals(columnConfig.code)
                                || "1".equals(columnConfig.code) || "2".equals(columnConfig.code)) {
                            mColumnList.add(columnConfig.name);
                        }
                    }
                }
            }
        }

        //所有列表
        mColumnAllList = NewsColumnManager.getInstance().getmNewsAllColumns();
        // Every group adds a marker even when it has no children; children already present are
        // skipped, so each name appears once in the list.
        if (null != mColumnAllList && !mColumnAllList.isEmpty()) {
            for (NewsColumnsConfigV2 headerConfig : mColumnAllList) {
                mColumnList.add("head_type");
                if (headerConfig.mChildrenList != null && !headerConfig.mChildrenList.isEmpty()) {
                    for (NewsColumnsConfigV2.ChildrenNewsColumnsConfig childrenNewsColumnsConfig : headerConfig.mChildrenList) {
                        if(!mColumnList.contains(childrenNewsColumnsConfig.name)){
                            mColumnList.add(childrenNewsColumnsConfig.name);
                        }
                    }
                }
            }
        }
    }

    private void initSelectedColumnName() {
        Intent intent = getIntent();
        if (intent != null) {
            mSelectedColumnName = intent.getStringExtra(SELECTED_COLUMN_NAME);
        }
    }

    /**
     * 保存选中的栏目
     */
    private void saveColumn() {
        // Finds the second marker: searching from index 1 skips the leading marker, and +1 maps
        // the result back. For ["head_type","A","B","head_type","C"], the search gives 2, so the
        // position is 3 and the columns are [A,B]. Without a second marker the position is 0 and
        // no result is set; an empty list gives -1.
        int lastHeadPosition = mColumnList.isEmpty() ? -1 : mColumnList.subList(1, mColumnList.size()).indexOf("head_type") + 1;
        if (lastHeadPosition < 1) {
            return;
        }

        // Takes every entry between the first marker and the next one.
        List<String> columnList = new ArrayList<>(mColumnList.subList(1, lastHeadPosition));
        String columnSelectedName = mNewsColumnEditAdapter.getSelectedColumnName();
        // The adapter's selected name is turned back into a code so the caller can match it
        // against the returned code list.
        String columnSelectedID = NewsColumnUtil.getColumnIdByColumnName(columnSelectedName);

        String columnIDString = NewsColumnUtil.parseColumnIdStringByNameList(columnList);

        //数据返回给主页面
        Intent intent = new Intent();
        intent.putExtra(SELECTED_COLUMN_ID_STRING, columnIDString);
        intent.putExtra(SELECTED_COLUMN_ID, columnSelectedID);
        Logger.d("NewsColumn", ">>>>>>>>columnSelectedID = " + columnSelectedID + ", selectedColumnName = " + columnSelectedName);
        // HomeFragment.onActivityResult reads both extras, so they must use the same keys declared
        // here.
        setResult(Activity.RESULT_OK, intent);
    }

    //保存我的频道选中的栏目
    private void saveColumnToServer(){
        int lastHeadPosition = mColumnList.isEmpty() ? -1 : mColumnList.subList(1, mColumnList.size()).indexOf("head_type") + 1;
        if (lastHeadPosition < 1) {
            return;
        }

        List<String> columnList = new ArrayList<>(mColumnList.subList(1, lastHeadPosition));
        String columnIDString = NewsColumnUtil.parseColumnIdStringByNameList(columnList);
        Logger.d("NewsColumn", columnList + ">>>>11>>>>" + columnIDString);

        // The saved list keeps those of the first four stored entries whose code is one of the
        // fixed codes, then the column found for each chosen code; codes with no matching column
        // are dropped.
        List<NewsColumnsConfigV2> userList = new ArrayList<>();
        List<NewsColumnsConfigV2> results = JsonUtil.fromJson(NewsColumnUtil.getColumnFromSP(), new TypeToken<List<NewsColumnsConfigV2>>() {
        }.getType());

        // The stored entries are checked only when at least four exist; with fewer, none of them
        // are kept.
        if(results != null &&  results.size()>=4){
            if("-99".equals(results.get(0).code) || "0".equals(results.get(0).code)
                    || "1".equals(results.get(0).code) || "2".equals(results.get(0).code)) {
                userList.add(results.get(0));
            }

            if("-99".equals(results.get(1).code) || "0".equals(results.get(1).code)
                    || "1".equals(results.get(1).code) || "2".equals(results.get(1).code)){
                userList.add(results.get(1));
            }

            if("-99".equals(results.get(2).code) || "0".equals(results.get(2).code)
                    || "1".equals(results.get(2).code) || "2".equals(results.get(2).code)){
                userList.add(results.get(2));
            }

            if("-99".equals(results.get(3).code) || "0".equals(results.get(3).code)
                    || "1".equals(results.get(3).code) || "2".equals(results.get(3).code)){
                userList.add(results.get(3));
            }
        }

        if(!TextUtils.isEmpty(columnIDString)){
            String[] channelIds = columnIDString.split(",");
            for (String channelId : channelIds) {
                NewsColumnsConfigV2 newsColumnsConfigV2 = NewsColumnUtil.getColumnByColumnId(channelId);
                if(null != newsColumnsConfigV2){
                    userList.add(newsColumnsConfigV2);
                }
            }
        }
        
        Logger.d("NewsColumnEditActivity", "user list = " + userList);

        // The local copy is written for every user; only logged-in users also send their channels
        // to the server.
        NewsColumnUtil.saveColumnToSP(JsonUtil.toJson(userList));

        if(!UserInfo.getInstance().isLogin()){
            return;
        }

        Map<String, Object> bodyMap = new HashMap<>();
        // The body sends "channelIds" as a list of code strings. All three callbacks are empty, so
        // the server's reply does not change the local save or the result.
        String[] strs = columnIDString.split(",");
        List list = Arrays.asList(strs);
        bodyMap.put("channelIds",list);
        HttpUtil.postV2(RetrofitService.getInstance().saveMyChannel(bodyMap), new HttpUtil.HttpCallBack() {
            @Override
            public void onError(String code) {

            }

            @Override
            public void onFailure() {

            }

            @Override
            public void onSuccess(Object data) {

            }
        });
    }
}
