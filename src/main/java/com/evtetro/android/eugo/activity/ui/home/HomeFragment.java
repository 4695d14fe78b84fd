/*
 * Runs the home screen: a tab strip bound to a view pager whose pages come from
 * NewsColumnManager's tab column list, plus buttons for search, posting and the column editor.
 * onCreateView inflates the layout once and keeps the root. initView finds the views and sets
 * listeners, and initData must run after it because it gives the pager and tab layout their
 * adapter. When the editor returns, onActivityResult compares the returned comma-joined column
 * codes with the manager's list. If they match, it only moves the selection; otherwise it saves
 * the codes and rebuilds the pages through updateUIColumns. Tab selections are posted to
 * uiThreadHandler so they run after the current pass.
 */
package com.evtetro.android.eugo.activity.ui.home;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.evtetro.android.base.BaseActivity;
import com.evtetro.android.eugo.R;
import com.evtetro.android.eugo.activity.ui.content.fragment.ContentBaseFragment;
import com.evtetro.android.eugo.activity.ui.content.tablayout.DefaultTabIndicator;
import com.evtetro.android.eugo.activity.ui.content.tablayout.NewsTabLayout;
import com.evtetro.android.eugo.activity.ui.content.tablayout.Tab;
import com.evtetro.android.eugo.activity.ui.content.view.NewsColumnTabView;
import com.evtetro.android.eugo.activity.ui.content.viewpager.ViewPagerWithoutAnimation;
import com.evtetro.android.eugo.activity.ui.dialog.PostDialog;
import com.evtetro.android.eugo.adapter.home.HomePagerAdapter;
import com.evtetro.android.eugo.data.model.NewsColumnsConfigV2;
import com.evtetro.android.eugo.user.UserInfo;
import com.evtetro.android.eugo.util.AlertUtil;
import com.evtetro.android.eugo.util.AppSizeContentUtil;
import com.evtetro.android.eugo.util.DrawableUtils;
import com.evtetro.android.eugo.util.NewsColumnManager;
import com.evtetro.android.eugo.util.NewsColumnUtil;
import com.evtetro.android.eugo.util.Util;
import com.evtetro.android.ext.log.Logger;
import com.evtetro.android.router.LHRouter;
import com.evtetro.android.util.ViewUtil;
import com.evtetro.android.utils.AppUtil;
import com.zalsabex.lib.SkinManager;
import com.zalsabex.lib.SkinTheme;

import java.util.List;
import java.util.Map;

public class HomeFragment extends ContentBaseFragment {

    public static final String TAG = "HomeFragment";
    public static final String TAB_ID = "tabId";
    public static final String KEY_COLUMN_ID = "columnId";
    /**
     * Request code for the column editor; onActivityResult does not compare against it and treats
     * any other code that has RESULT_OK and data as an editor result.
     */
    private final int REQ_CODE_EDIT_COLUMN = 100;
    private View mRootView;
    private View mDividerView;
    private ViewPagerWithoutAnimation mViewPager;
    private NewsTabLayout mTabLayout;
    private HomePagerAdapter mPageAdapter;
    /**
     * Column list given to the pager adapter; updatePageAdapter replaces it with the manager's
     * current list.
     */
    private List<NewsColumnsConfigV2> mNewsColumnsConfigV2List;
    private PostDialog mPostDialog;

    /**
     * Arguments are set only for a non-empty columnId, so a null getArguments() later means no
     * column was requested.
     */
    public static HomeFragment newInstance(String columnId) {
        HomeFragment fragment = new HomeFragment();
        if (!TextUtils.isEmpty(columnId)) {
            Bundle bundle = new Bundle();
            bundle.putString(KEY_COLUMN_ID, columnId);
            fragment.setArguments(bundle);
        }
        return fragment;
    }

    public HomeFragment() {
        super();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The root view is kept across view recreations, so inflation, listener wiring and adapter
        // setup happen once per fragment instance.
        if (mRootView == null) {
            mRootView = inflater.inflate(R.layout.fragment_home, container, false);
            initView(mRootView);
            initData();
        }

        // A reused root may still be attached to the old container, and adding a view that already
        // has a parent throws IllegalStateException, so it is detached first.
        ViewGroup parentViewGroup = (ViewGroup)mRootView.getParent();
        if (parentViewGroup != null) {
            parentViewGroup.removeView(mRootView);

        }
        return mRootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    private void initData() {
        int morePeopleTabSelectedIndex = -1;
        int selectedTabIndex = -1;
        Bundle args = getArguments();
        if (null != args) {
            String columnId = args.getString(KEY_COLUMN_ID);
            if (!TextUtils.isEmpty(columnId)) {
                // The returned map must hold an "index" entry, since unboxing a missing value
                // throws NullPointerException.
                Map<String, Integer> columnIndex = NewsColumnManager.getInstance().getColumnIndex(columnId);
                selectedTabIndex = (int) columnIndex.get("index");
            }
        } else if (!UserInfo.getInstance().isLogin()) {
            // With no arguments and no logged-in user, the second tab is preselected; arguments
            // with an empty columnId leave the index at -1.
            selectedTabIndex = 1;
        }

        mNewsColumnsConfigV2List = NewsColumnManager.getInstance().getNewsTabColumns();
        mPageAdapter = new HomePagerAdapter(getChildFragmentManager(), mNewsColumnsConfigV2List, selectedTabIndex, morePeopleTabSelectedIndex);

        mViewPager.setAdapter(mPageAdapter);
        mTabLayout.setupWithViewPager(mViewPager);



        // An index of -1 or one past the tab count leaves the tab layout's own default selection.
        if (selectedTabIndex > -1 && selectedTabIndex < mTabLayout.getTabCount()) {
            mTabLayout.setSelectedTab(selectedTabIndex);
        }

    }


    /**
     * Rebuilds the pages from the locally stored column list, but only when its joined codes
     * differ from the manager's current tab columns.
     */
    private void resetLocalColumn() {
        List<String> localColumnIdList = NewsColumnUtil.getLocalColumnIdList();

        if (unChangedColumn(NewsColumnUtil.parseColumnIdStringByCodeList(localColumnIdList))) {
            return;
        }
        int selectedPosition = mTabLayout.getSelectedTabPosition();
        // The code is read from the manager's list before updateUIColumns replaces it, so the old
        // selection is looked up again by code in the new order.
        NewsColumnsConfigV2 tab = NewsColumnManager.getInstance().getNewsTabColumns().get(selectedPosition);
        updateUIColumns(localColumnIdList, tab.code);
    }

    @Override
    public void onCustomResumed() {
        super.onCustomResumed();
    }



    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * 首页刷新
     *
     * @param requestCode 编辑栏目的requestCode
     * @param resultCode  编辑栏目的resultCode
     * @param data        编辑栏目返回的数据
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results with this request code go straight to the pager's current page fragment and skip
        // the column handling below.
        if (requestCode == 123456) {
            mPageAdapter.getCurrentFragment().onActivityResult(requestCode, resultCode, data);
            return;
        }

        // A cancelled editor or a result without data leaves the tabs unchanged.
        if (resultCode != Activity.RESULT_OK || data == null) {
            return;
        }

        String columnIDString = data.getStringExtra(NewsColumnEditActivity.SELECTED_COLUMN_ID_STRING);
        String selectedColumnID = data.getStringExtra(NewsColumnEditActivity.SELECTED_COLUMN_ID);
        // An empty parsed list returns early, so an empty column set is never saved or applied.
        List<String> columnIDList = NewsColumnUtil.parseColumnIdListByIDString(columnIDString);
        if (Util.isEmptyList(columnIDList)) {
            return;
        }

        // Same codes in the same order: only the selected tab may differ. indexOf gives -1 when
        // the selected ID is absent, and changeSelectedColumn rejects that.
        if (unChangedColumn(columnIDString)) {
            final int selectedPosition = columnIDList.indexOf(selectedColumnID);
            if (changeSelectedColumn(selectedPosition)) {
                uiThreadHandler.post(() -> {
                    if (mTabLayout != null) {
                        mTabLayout.setSelectedTab(selectedPosition);
                    }
                });
            }
            return;
        }
        Logger.i(TAG, "onActivityResult NewsColumn columnIDString is:" + columnIDString + ", selectedColumnID = " + selectedColumnID);
        // 是否勾选过频道
        if (TextUtils.isEmpty(columnIDString)) {
            NewsColumnUtil.setCheckedChangedColumn(false);
        } else {
            NewsColumnUtil.setCheckedChangedColumn(true);
        }
        // The codes are stored before updateUIColumns so that later reads of the stored list see
        // the same columns the UI shows.
        NewsColumnUtil.saveColumnIDToSP(columnIDString);
        updateUIColumns(columnIDList, selectedColumnID);
    }

    /**
     * Joins the codes of the manager's tab columns with commas and compares the result with the
     * given string exactly. For example, codes 0,1,5 give "0,1,5", so a returned "0,5,1" counts as
     * changed because order matters. An empty config returns false, which the callers treat as
     * changed.
     */
    private boolean unChangedColumn(String columnIDString) {
        List<NewsColumnsConfigV2> columnsConfig = NewsColumnManager.getInstance().getNewsTabColumns();
        if (Util.isEmptyList(columnsConfig)) {
            return false;
        }

        StringBuilder stringBuilder = new StringBuilder();
        int size = columnsConfig.size();
        for (int i = 0; i < size; i++) {
            NewsColumnsConfigV2 item = columnsConfig.get(i);
            if (item == null) {
                continue;
            }
            stringBuilder.append(item.code);
            if (i < size - 1) {
                stringBuilder.append(",");
            }
        }
        return TextUtils.equals(stringBuilder.toString(), columnIDString);
    }

    private boolean changeSelectedColumn(int selectedPosition) {
        // True only for a real index that differs from the current tab; with no tab layout it is
        // always false.
        return (selectedPosition > -1 && mTabLayout != null && selectedPosition != mTabLayout.getSelectedTabPosition());
    }

    @Override
    public void reSkin(SkinTheme skinTheme) {
        // Repaints the divider gradient from the new theme's two colours; the null check skips it
        // until initView has found the divider.
        super.reSkin(skinTheme);
        if (mDividerView != null) {
            mDividerView.setBackgroundDrawable(DrawableUtils.createGradientDrawable(0, GradientDrawable.Orientation.LEFT_RIGHT,
                    new int[]{skinTheme.getColor(R.color.evtetro_color_27_1), skinTheme.getColor(R.color.evtetro_color_27_2)}));
        }
    }

    /**
     * 初始化UI
     */
    private void initView(final View view) {

        mDividerView = view.findViewById(R.id.v_divider);
        // The first gradient uses the theme current at inflation; reSkin redoes it whenever the
        // theme changes.
        mDividerView.setBackgroundDrawable(DrawableUtils.createGradientDrawable(0, GradientDrawable.Orientation.LEFT_RIGHT,
                new int[]{SkinManager.getTheme().getColor(R.color.evtetro_color_27_1), SkinManager.getTheme().getColor(R.color.evtetro_color_27_2)}));

        mViewPager = view.findViewById(R.id.view_pager);
        // Keeps two pages on each side of the visible one alive, so switching nearby tabs does not
        // recreate their fragments.
        mViewPager.setOffscreenPageLimit(2);
        ImageView moreImageView = view.findViewById(R.id.iv_more);
        moreImageView.setPadding(AppSizeContentUtil.getSizeFromDp(8, 14),
                AppSizeContentUtil.getSizeFromDp(12, 17),
                AppSizeContentUtil.getSizeFromDp(16, 19),
                AppSizeContentUtil.getSizeFromDp(12, 16));
        moreImageView.setOnClickListener(view1 -> {
            ViewUtil.preventViewMultipleClick(view1, 1000);

            Intent intent1 = new Intent();
            intent1.setClass(view1.getContext(), NewsColumnEditActivity.class);
            // The selected tab's label is passed as SELECTED_COLUMN_NAME for the editor; any
            // failure while reading it is only logged, and the editor still opens without a name.
            try {
                int selectedPosition = mTabLayout.getSelectedTabPosition();
                Tab selectedTab = mTabLayout.getTabAt(selectedPosition);
                if (null != selectedTab && null != selectedTab.getText()) {
                    intent1.putExtra(NewsColumnEditActivity.SELECTED_COLUMN_NAME, selectedTab.getText().toString());
                }
            } catch (Exception e) {
                Logger.e(TAG, "onClick get selectedColumnName");
            }
            startActivityForResult(intent1, REQ_CODE_EDIT_COLUMN);
        });
        mTabLayout = view.findViewById(R.id.tab_layout);
        mTabLayout.addOnTabSelectedListener(new NewsTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(Tab tab) {
                int currentPositon = tab.getPosition();
                List<NewsColumnsConfigV2> newsColumnList = NewsColumnManager.getInstance().getNewsTabColumns();
                if (!Util.isEmptyList(newsColumnList) && newsColumnList.size() > currentPositon) {
                    NewsColumnsConfigV2 columnsConfig = newsColumnList.get(currentPositon);
                }
            }

            @Override
            public void onTabUnselected(Tab tab) {

            }

            @Override
            public void onTabReselected(Tab tab) {

            }

        });
        mTabLayout.setIndicator(new DefaultTabIndicator());
        mTabLayout.setTabViewFactory(new NewsColumnTabView.NewsTabChildTabViewFactory());
        // The NavController is found from the tapped view, which must sit inside a navigation
        // host.
        mRootView.findViewById(R.id.searchtext).setOnClickListener(v -> {
            NavController navController = Navigation.findNavController(v);
            navController.navigate(R.id.navigation_search);
        });

        // Logged-in users get the post dialog; others are routed to login with isCrossApp set. The
        // result callback is empty, so returning from login does not open the dialog.
        mRootView.findViewById(R.id.addlayout).setOnClickListener(v -> {
            if (UserInfo.getInstance().isLogin()){
                showPostDialog();
            }else {
                LHRouter.builder("launcher", "login").query("isCrossApp", true).startForResult(mContext,(resultCode, resultIntent) -> {
                });
            }
        });

    }
    /**
     * Receives the outcome of the storage-permission request started from the short-video choice
     * in the post dialog. For what -1, it shows a toast and a dialog leading to this app's system
     * settings page. For 0, it opens video selection. Any other value is ignored.
     */
    private Handler permissionHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case -1:
                    Util.showToast(mContext, R.string.no_read_external_storage_permission);
                    AlertUtil.showHintDialog(mContext, mContext.getResources().getString(R.string.open_first_permission), (view, type, data) -> {
                        try {
                            Intent permissionIntent = new Intent();
                            permissionIntent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            Uri uri = Uri.fromParts("package", AppUtil.getAppPackageName(), null);
                            permissionIntent.setData(uri);
                            startActivity(permissionIntent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    });
                    break;
                case 0:
                    // The NavController is looked up from mTabLayout because no clicked view is
                    // available here.
                    NavController navController = Navigation.findNavController(mTabLayout);
                    navController.navigate(R.id.navigation_video_select);
                    break;
            }
        }
    };
    /**
     * The dialog is created once and reused; its listener maps each post action type to a
     * navigation destination or a permission request.
     */
    private void showPostDialog() {
        if (mPostDialog == null) {
            mPostDialog = new PostDialog(mContext, (view, type, data) -> {
                if (type == PostDialog.ACTION_POST_TYPE_ARTICLE) {
                    NavController navController = Navigation.findNavController(mTabLayout);
                    navController.navigate(R.id.navigation_post_article);
                } else if (type == PostDialog.ACTION_POST_TYPE_SHORT_VIDEO) {
                    ((BaseActivity) mContext).setPermissinsHandler(permissionHandler);
                    ((BaseActivity) mContext).insertLocalStoragePermissionWrapper();
                } else if (type == PostDialog.ACTION_POST_TYPE_DRAFT) {
                    NavController navController = Navigation.findNavController(mTabLayout);
                    navController.navigate(R.id.navigation_draft);
                } else if (type == PostDialog.ACTION_POST_TYPE_ARTICLE_VIDEO) {
                    NavController navController = Navigation.findNavController(mTabLayout);
                    navController.navigate(R.id.navigation_post_video_article);
                }
            });
        }
        mPostDialog.initDataAndShow();
    }



    /**
     * 更新UI
     */
    private void updateUIColumns(List<String> columnIDList, String selectedColumnID) {
        // The manager is updated first because updatePageAdapter reads the new tab list back from
        // it.
        NewsColumnManager.getInstance().updateColumnListByUserColumnIDList(columnIDList);
        updatePageAdapter(getSelectedPosition(columnIDList, selectedColumnID));
    }

    /**
     * 获取上次选中的tab的索引
     *
     * @param selectedColumnID
     * @return
     */
    private int getSelectedPosition(List<String> columnIDList, String selectedColumnID) {
        // Returns the first index whose ID equals selectedColumnID, or 1 when none matches. For
        // example, ["0","3","7"] with "7" gives 2, and with "9" gives 1.
        int selectedPosition = 1;
        for (int i = 0; i < columnIDList.size(); i++) {
            String id = columnIDList.get(i);

            Logger.d(TAG, "selectedColumnID = " + selectedColumnID + ">>>>>>" + id);

            if (TextUtils.equals(selectedColumnID, id)) {
                selectedPosition = i;
                break;
            }
        }

        if(selectedPosition <= -1){
            selectedPosition = 1;
        }

        Logger.d(TAG, "getSelectedPosition = " + selectedPosition);

        return selectedPosition;
    }

    /**
     * 更新Tab
     *
     * @param selectedPosition
     */
    private void updatePageAdapter(final int selectedPosition) {

        // Swaps in the manager's new list and notifies the adapter; the selection is posted so it
        // is applied after the pager has handled the data change.
        if (mPageAdapter != null) {
            mNewsColumnsConfigV2List = NewsColumnManager.getInstance().getNewsTabColumns();
            mPageAdapter.setNewsColumnList(mNewsColumnsConfigV2List);
            mPageAdapter.notifyDataSetChanged();
        }

        uiThreadHandler.post(() -> {
            if (mTabLayout != null) {
                mTabLayout.setSelectedTab(selectedPosition);
            }
        });

    }
}
