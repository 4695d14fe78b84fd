/*
 * Builds the transaction screen as tabs over a ViewPager, with one TransactionListFragment per
 * tab. The tab titles and each tab's list type come from TransactionViewModel as two parallel
 * arrays read by the same index. The selected tab is reset to 0 each time the view is created. The
 * pages are supplied through the child fragment manager, so each list belongs to this fragment.
 */
package com.evtetro.android.eugo.activity.ui.earning;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.evtetro.android.eugo.R;
import com.evtetro.android.eugo.activity.ui.me.adapter.TabFragmentPagerAdapter;
import com.evtetro.android.eugo.databinding.FragmentTransactionBinding;
import com.evtetro.android.fragment.NewBaseFragment;

import java.util.ArrayList;

public class TransactionFragment extends NewBaseFragment
{
    private TransactionViewModel mViewModel;
    private FragmentTransactionBinding mBinding;
    private TabFragmentPagerAdapter mPageAdapter;  /* 页面适配器 */
    private ArrayList<Fragment> mFrags = new ArrayList<>();

    public final static String TAG = "TransactionFragment";

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        mViewModel = new ViewModelProvider(this).get(TransactionViewModel.class);
        mBinding = FragmentTransactionBinding.inflate(inflater, container, false);
        mRootView = mBinding.getRoot();

        initToolBar(0, mContext.getResources().getString(R.string.tran_title), "", null);

        initTablayout();
        subscribeUI();

        return mRootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
    }

    private void initTablayout()
    {
        // Resets the selection to the first tab before the tabs exist; it is read back at the end
        // of this method.
        mViewModel.setmTabSel(0);

        // Cleared so a recreated view does not add a second set of pages to the retained list.
        mFrags.clear();
        for (int i = 0; i < mViewModel.getmTabs().length; i++)
        {
            // getmType()[i] pairs with getmTabs()[i], so the type array needs at least as many
            // entries as there are tabs.
            mFrags.add(TransactionListFragment.newInstance(mViewModel.getmType()[i]));
        }

        mPageAdapter = new TabFragmentPagerAdapter(getChildFragmentManager(), mViewModel.getmTabs(), mFrags);
        mBinding.viewPager.setAdapter(mPageAdapter);

        mBinding.tabLayout.setSelectedTabIndicator(mContext.getResources().getDrawable(R.drawable.tab_indicator));
        // setupWithViewPager builds the tabs from the pager adapter's titles, so the select call
        // below has to come after it or getTabAt would find no tab.
        mBinding.tabLayout.setupWithViewPager(mBinding.viewPager);
        mBinding.tabLayout.getTabAt(mViewModel.getTabSel().getValue()).select();
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();

    }

    private void subscribeUI()
    {
    }
}
