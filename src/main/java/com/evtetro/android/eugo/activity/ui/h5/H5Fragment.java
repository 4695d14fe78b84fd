package com.evtetro.android.eugo.activity.ui.h5;

import android.os.Bundle;

import androidx.activity.OnBackPressedCallback;

import com.galrolor.android.h5.BaseWebH5Fragment;

/**
 * Web page shown inside BulletActivity; loads the "url" argument. Back goes through the page's
 * history before closing the screen.
 */
public class H5Fragment extends BaseWebH5Fragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requireActivity().getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                doWebViewNativeGoBack();
            }
        });
    }
}
