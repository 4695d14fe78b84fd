/*
 * Hosts the recording view and turns its events into navigation: a finished recording opens the
 * edit screen with the file path, and a cancel leaves the screen. It also relays a "success"
 * result backward. Once a later screen sets this entry's saved "success" to true, the fragment
 * writes the same flag into the entry below and pops itself, so a chain of screens can close
 * together.
 */
package com.evtetro.android.eugo.activity.ui.video;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.navigation.fragment.NavHostFragment;

import com.evtetro.android.eugo.R;
import com.evtetro.android.eugo.databinding.FragmentVideoRecordBinding;
import com.evtetro.android.fragment.NewBaseFragment;

public class VideoRecordFragment extends NewBaseFragment {

    private FragmentVideoRecordBinding mBinding;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mBinding = FragmentVideoRecordBinding.inflate(inflater, container, false);
        mRootView = mBinding.getRoot();
        initView();
        NavController navController = NavHostFragment.findNavController(this);
        // Clears any "success" left in the entry below from an earlier round, so that screen does
        // not react to a stale result before this one reports again.
        navController.getPreviousBackStackEntry().getSavedStateHandle().remove("success");
        navController.getCurrentBackStackEntry().getSavedStateHandle().getLiveData("success").observe(
                getViewLifecycleOwner(), success -> {
                    // The value is cast to Boolean. A false value keeps this screen open.
                    if((Boolean) success)
                    {
                        NavController navController2 = NavHostFragment.findNavController(VideoRecordFragment.this);
                        // The flag is set on the entry below before popping, so that screen sees
                        // true as soon as it is back on top.
                        navController2.getPreviousBackStackEntry().getSavedStateHandle().set("success", true);
                        navController2.popBackStack();
                    }});
        return mRootView;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void initView(){
        // Type 1 carries the recorded file path in strVal, and type 2 means leave. Other types are
        // ignored.
        mBinding.mRecodingView.setEvent((view, type, strVal) -> {
            if(type == 1) {
                Bundle bundle = new Bundle();
                bundle.putString("videoPath", (String) strVal);
                Navigation.findNavController(mBinding.mRecodingView).navigate(R.id.navigation_video_edit, bundle);
            }else if(type == 2)
            {
                onBackEvent();
            }
        });
    }


    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
