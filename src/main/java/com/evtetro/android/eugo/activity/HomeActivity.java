package com.evtetro.android.eugo.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.navigation.ui.NavigationUI;

import com.evtetro.android.base.BaseActivity;
import com.evtetro.android.eugo.R;
import com.evtetro.android.eugo.activity.router.StartingPager;
import com.evtetro.android.router.LHRouter;
import com.google.android.material.bottomnavigation.BottomNavigationView;

/**
 * The main screen: the main navigation graph above the tab bar (0 Home, 1 Videos, 2 MOM,
 * 3 Messages, 4 Me). A router URL that brought the app here is opened on top of it.
 */
public class HomeActivity extends BaseActivity {

    private static final int[] TABS = {R.id.navigation_home, R.id.navigation_videos,
            R.id.navigation_mom, R.id.navigation_message, R.id.navigation_me};

    private BottomNavigationView mTabBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        mTabBar = findViewById(R.id.nav_view);
        NavHostFragment host = (NavHostFragment) getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        NavController controller = host.getNavController();
        NavigationUI.setupWithNavController(mTabBar, controller);
        handleIntent(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        handleIntent(intent);
    }

    /**
     * The tab comes from "changePageIndex", in the extras or in the router URL's query (as in
     * the launcher shortcut); any other router URL is opened as its own route.
     */
    private void handleIntent(Intent intent) {
        int index = intent.getIntExtra(StartingPager.HOME.CHANGE_PAGE_INDEX, 0);
        String routerUrl = intent.getStringExtra(StartingPager.HOME.ARG_ROUTER_URL);
        if (!TextUtils.isEmpty(routerUrl)) {
            String page = Uri.parse(routerUrl).getQueryParameter(StartingPager.HOME.CHANGE_PAGE_INDEX);
            if (page != null) {
                index = Integer.parseInt(page);
            } else if (LHRouter.isRouterUrl(routerUrl) && !isHomeRoute(Uri.parse(routerUrl))) {
                LHRouter.builder(routerUrl).start(this);
            }
        }
        switchTab(index);
    }

    private static boolean isHomeRoute(Uri uri) {
        String path = uri.getPath();
        return path == null || path.endsWith("/" + StartingPager.MAIN.NAME) || path.endsWith("/" + StartingPager.HOME.NAME);
    }

    /** Results of activities started here (the share chooser, the pickers) go to the shown screen. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        NavHostFragment host = (NavHostFragment) getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        Fragment shown = host.getChildFragmentManager().getPrimaryNavigationFragment();
        if (shown != null) {
            shown.onActivityResult(requestCode, resultCode, data);
        }
    }

    public void switchTab(int index) {
        if (index >= 0 && index < TABS.length) {
            mTabBar.setSelectedItemId(TABS[index]);
        }
    }
}
