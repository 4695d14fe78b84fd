/*
 * Activity shell for the login flow. It inflates its layout through view binding and makes the
 * status bar translucent when the device supports it, so the content fragments are drawn beneath
 * it.
 */
package com.evtetro.android.eugo.activity.ui.login;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.evtetro.android.base.BaseActivity;
import com.evtetro.android.eugo.databinding.ActivityLoginBinding;
import com.evtetro.android.utils.StatusBarUtil;

public class LoginActivity extends BaseActivity {

    private ActivityLoginBinding binding;
    
    @Override
    protected void onSetStatusBar(Activity activity) {
        if (isTranslucentSupport()) {
            // The translucent status bar is applied only where supported; other devices keep the
            // default status bar.
            StatusBarUtil.setTranslucentForImageViewInFragment(activity, 0, null);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        binding = ActivityLoginBinding.inflate(getLayoutInflater());
        View root = binding.getRoot();
        setContentView(root);

    }
}
