package com.evtetro.android.eugo.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.evtetro.android.base.BaseActivity;
import com.evtetro.android.eugo.R;
import com.evtetro.android.eugo.databinding.ContentMainBinding;

/**
 * Hosts the fragment named by "KEY_CONTENT_FRAGMENT_CLASS_NAME" under a toolbar titled
 * "KEY_CONTENT_FRAGMENT_TITLE_NAME_STR". The extras go to the fragment as its arguments, and
 * "routerUrl" also as "url", the page a web fragment loads.
 */
public class BulletActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bullet);
        ContentMainBinding binding = ContentMainBinding.bind(findViewById(R.id.container));
        Bundle extras = getIntent().getExtras() != null ? getIntent().getExtras() : new Bundle();
        initToolBar(0, extras.getString("KEY_CONTENT_FRAGMENT_TITLE_NAME_STR", ""), "", null);
        String className = extras.getString("KEY_CONTENT_FRAGMENT_CLASS_NAME");
        if (savedInstanceState == null && className != null) {
            Bundle args = new Bundle(extras);
            args.putString("url", extras.getString("routerUrl", ""));
            Fragment fragment = getSupportFragmentManager().getFragmentFactory()
                    .instantiate(getClassLoader(), className);
            fragment.setArguments(args);
            getSupportFragmentManager().beginTransaction().replace(binding.container.getId(), fragment).commit();
        }
    }
}
