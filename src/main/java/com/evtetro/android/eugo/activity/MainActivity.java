/*
 * Shows the welcome screen with the app version, then goes straight to the main screen if privacy
 * consent was stored earlier, or else shows the consent dialog and acts on its answer. startHome
 * forwards the router URL and cross-app flag from the launching intent to the main screen and
 * closes this activity.
 */
package com.evtetro.android.eugo.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.evtetro.android.base.BaseActivity;
import com.evtetro.android.eugo.R;
import com.evtetro.android.eugo.activity.router.StartingPager;
import com.evtetro.android.eugo.activity.ui.h5.H5Fragment;
import com.evtetro.android.eugo.databinding.ActivityWelcomeBinding;
import com.evtetro.android.eugo.util.UriUtils;
import com.evtetro.android.eugo.widget.PrivacyDialogFragment;
import com.evtetro.android.router.LHRouter;
import com.evtetro.android.utils.AppUtil;

/**
 * The launcher: the welcome screen, the privacy consent on first start, then the main screen,
 * handed the router URL that started the app, if any.
 */
public class MainActivity extends BaseActivity {

    private static final String KEY_PRIVACY_AGREED = "privacy_agreed";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityWelcomeBinding binding = ActivityWelcomeBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.version.setText(AppUtil.getVersionName());
        SharedPreferences prefs = getSharedPreferences("evtetro", MODE_PRIVATE);
        // Consent stored on an earlier start skips the dialog.
        if (prefs.getBoolean(KEY_PRIVACY_AGREED, false)) {
            startHome();
            return;
        }
        // Answer ids: 1 stores consent and goes on, and 0 closes this screen. Any other id opens a
        // legal page through the router in the common content activity, where H5Fragment loads a
        // remote URL; every id but 3 gets the privacy title.
        PrivacyDialogFragment.getInstance(id -> {
            if (id == 1) {
                prefs.edit().putBoolean(KEY_PRIVACY_AGREED, true).apply();
                startHome();
            } else if (id == 0) {
                finish();
            } else {
                // 3 is the terms of use link, 2 the privacy policy link.
                LHRouter.builder(StartingPager.MODULE_NAME, "commonactivity")
                        .query("KEY_CONTENT_FRAGMENT_CLASS_NAME", H5Fragment.class.getCanonicalName())
                        .query("KEY_CONTENT_FRAGMENT_TITLE_NAME_STR", getString(id == 3 ? R.string.about_agreement : R.string.about_privacy))
                        .query("routerUrl", UriUtils.getRemotePrivacyUrl(id == 3 ? 0 : 1))
                        .query("isCrossApp", true)
                        .start(this);
            }
        }).show(getFragmentManager(), "privacy");
    }

    /**
     * Keeps the latest intent so that startHome, called from a later consent answer, forwards that
     * intent's router URL.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
    }

    private void startHome() {
        Intent intent = getIntent();
        LHRouter.builder(StartingPager.MODULE_NAME, StartingPager.HOME.NAME)
                .query(StartingPager.HOME.ARG_ROUTER_URL, intent.getStringExtra(StartingPager.MAIN.ARG_ROUTER_URL))
                .query(StartingPager.HOME.ARG_IS_CROSS_APP, intent.getBooleanExtra(StartingPager.MAIN.ARG_IS_CROSS_APP, false))
                .start(this);
        // Finishing removes the welcome screen from the back stack, so back from the main screen
        // does not return here.
        finish();
    }
}
