/*
 * Inflates the add-account layout through view binding, keeps its root in the inherited mRootView
 * and returns it as the fragment's view, calling initView once the binding exists.
 */
package com.evtetro.android.eugo.activity.ui.earning;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.evtetro.android.eugo.databinding.FragmentAddAccountBinding;
import com.evtetro.android.fragment.NewBaseFragment;

public class AddAccountFragment extends NewBaseFragment
{
    public final static String TAG = "AddAccountFragment";
    private FragmentAddAccountBinding mBinding;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // attachToParent is false because the fragment host adds the returned view to the
        // container itself.
        mBinding = FragmentAddAccountBinding.inflate(inflater, container, false);
        mRootView = mBinding.getRoot();

        initView();

        return mRootView;
    }

    private void initView()
    {

    }
}
