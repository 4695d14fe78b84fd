/*
 * Tracks whether a host fragment is really visible to the user and drives a separate
 * LifecycleRegistry from that. Visibility combines the fragment's own resume and pause, ViewPager
 * user-visible hints, show and hide changes, and the parent fragment's visibility. The host
 * forwards its Fragment callbacks to the handle methods. Create, start, stop and destroy go
 * straight to the registry, while resume and pause are sent only when the computed visibility
 * allows. Visibility changes spread down to child fragments that are CustomLifecycleOwners and
 * visible in their own containers. mResumed stops a resume or pause from being sent twice in a
 * row.
 */
package com.evtetro.android.fragment.lifecycle;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;
import androidx.viewpager.widget.ViewPager;

import java.util.List;

/**
 * description Fragment 自定义生命周期的实现
 */
public class CustomLifecycleHelper {

    /**
     * Always a CustomLifecycleOwner, because the constructor checks this, so the casts below
     * cannot fail.
     */
    private Fragment mHostFragment;

    /**
     * Computed on the first resume from container and parent visibility, then overwritten by hint
     * and hidden changes; resume and pause dispatch only while it is true.
     */
    private boolean mIsVisible = false;//模拟Activity生命周期,Fragment可见性[onResume,onPause]

    /**
     * Reset in handleOnDestroyView so that a recreated view recomputes its visibility on the next
     * resume.
     */
    private boolean mIsFirstResume = true;//Fragment第一次可见的状态

    /**
     * Cleared before each dispatch and set inside onCustomResumed or onCustomPaused;
     * checkIsSuperMethodInvoked throws if it is still false afterwards.
     */
    private boolean mCalled;//是否调用了父类的生命周期

    /**
     * Captured in handleOnActivityCreated; it chooses whether the user-visible hint or
     * added-and-not-hidden decides container visibility.
     */
    private boolean mContainerIsViewPager = false;//判断容器是否是ViewPager

    private boolean mResumed = false;//Fragment自定义生命周期onResume

    private LifecycleRegistry mCustomLifecycleRegistry;//自定义周期Registry

    /**
     * Throws a RuntimeException for a fragment that is not a CustomLifecycleOwner; the registry
     * reports the fragment itself as its owner.
     */
    public CustomLifecycleHelper(Fragment fragment) {
        mHostFragment = fragment;
        if (!(mHostFragment instanceof CustomLifecycleOwner)) {
            throw new RuntimeException("Host fragment must be a CustomLifecycleOwner");
        } else {
            mCustomLifecycleRegistry = new LifecycleRegistry(fragment);
        }
    }


    public boolean isCustomResumed() {
        return mResumed;
    }

    /**
     * The view must already exist here; with a null or detached view the container is treated as
     * not a ViewPager.
     */
    public void handleOnActivityCreated() {
        mCustomLifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);

        mContainerIsViewPager = (mHostFragment.getView() != null
                && mHostFragment.getView().getParent() != null
                && mHostFragment.getView().getParent() instanceof ViewPager);
    }


    public void handleOnStart() {
        mCustomLifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_START);
    }


    /**
     * Visibility is read only on the first resume after the view is created. For example, an
     * off-screen ViewPager page has hint false, so mIsVisible is false and no custom resume
     * happens until setUserVisibleHint(true) arrives.
     */
    public void handleOnResume() {

        if (mIsFirstResume) {
            mIsFirstResume = false;
            mIsVisible = isVisibleInContainer() && isParentFragmentVisible();
        }

        if (mIsVisible) {
            performCustomResumed();
        }
    }


    /**
     * A fragment that is not visible was never custom-resumed, so there is nothing to pause.
     */
    public void handleOnPause() {
        if (mIsVisible) {
            performCustomPaused();
        }
    }


    public void handleOnStop() {
        mCustomLifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
    }


    public void handleOnDestroyView() {
        mIsFirstResume = true;
    }


    /**
     * Any exception from the registry during destroy is printed and swallowed so the fragment's
     * destroy can go on.
     */
    public void handleOnDestroy() {
        try {
            mCustomLifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void handleSetUserVisibleHint(boolean isVisibleToUser) {
        handleUserVisibleHint(isVisibleToUser);
    }

    public void handleOnHiddenChanged(boolean hidden) {
        handleHiddenChanged(hidden);
    }


    /**
     * Visibility is stored even without a view, but children are notified and resume or pause is
     * sent only once the view exists. Children are notified before the host, so their events come
     * first.
     */
    private void handleUserVisibleHint(boolean isVisibleToUser) {
        //变更Fragment可见性状态
        setVisibility(isVisibleToUser);

        if (mHostFragment.getView() == null) {
            return;
        }

        notifyChildHandleUserVisibleHint(isVisibleToUser);

        if (isVisibleToUser) {
            performCustomResumed();//可见
        } else {
            performCustomPaused();//隐藏
        }
    }


    /**
     * Only children visible in their own container follow the parent, so a hidden child or a
     * non-current pager page stays paused when the parent becomes visible.
     */
    private void notifyChildHandleUserVisibleHint(boolean isVisibleToUser) {
        List<Fragment> fragments = mHostFragment.getChildFragmentManager().getFragments();
        if (fragments.isEmpty()) {
            return;
        }
        for (Fragment child : fragments) {
            if (isTargetChildFragment(child)) {
                ((CustomLifecycleOwner) child).getCustomLifecycleHelper().handleUserVisibleHint(isVisibleToUser);
            }
        }
    }


    /**
     * hidden is inverted into visibility; the rest mirrors handleUserVisibleHint, children first.
     */
    private void handleHiddenChanged(boolean hidden) {
        //变更Fragment可见性状态
        setVisibility(!hidden);

        if (mHostFragment.getView() == null) {
            return;
        }

        notifyChildHandleHiddenChanged(hidden);

        if (!hidden) {
            performCustomResumed();//显示
        } else {
            performCustomPaused();//隐藏
        }
    }


    private void notifyChildHandleHiddenChanged(boolean hidden) {
        List<Fragment> fragments = mHostFragment.getChildFragmentManager().getFragments();
        if (fragments.isEmpty()) {
            return;
        }
        for (Fragment child : fragments) {
            if (isTargetChildFragment(child)) {
                ((CustomLifecycleOwner) child).getCustomLifecycleHelper().handleHiddenChanged(hidden);
            }
        }
    }


    private boolean isTargetChildFragment(Fragment child) {
        return (child instanceof CustomLifecycleOwner)
                && ((CustomLifecycleOwner) child).getCustomLifecycleHelper().isVisibleInContainer();
    }


    /**
     * A parent that is not a CustomLifecycleOwner, including no parent at all (null fails
     * instanceof), counts as visible.
     */
    private boolean isParentFragmentVisible() {
        Fragment parentFragment = mHostFragment.getParentFragment();
        return !(parentFragment instanceof CustomLifecycleOwner)
                || ((CustomLifecycleOwner) parentFragment)
                .getCustomLifecycleHelper().isVisibleInActivity();
    }


    private void setVisibility(boolean isVisible) {
        mIsVisible = isVisible;

    }


    private boolean isVisibleInActivity() {
        return mIsVisible;
    }


    /**
     * Inside a ViewPager the user-visible hint decides visibility; elsewhere the fragment must be
     * added and not hidden.
     */
    private boolean isVisibleInContainer() {
        if (mContainerIsViewPager) {
            return mHostFragment.getUserVisibleHint();
        } else {
            return (mHostFragment.isAdded() && !mHostFragment.isHidden());
        }
    }


    /**
     * Idempotent: a second resume while already resumed returns at once, so overlapping triggers
     * such as onResume and a hint change send ON_RESUME only once.
     */
    private void performCustomResumed() {
        if (mResumed) {
            return;
        }

        mResumed = true;
        mCalled = false;

        onCustomResumed();

        checkIsSuperMethodInvoked("onCustomResumed");
    }


    /**
     * Mirrors performCustomResumed: it only acts while resumed, so repeated pauses are ignored.
     */
    private void performCustomPaused() {
        if (!mResumed) {
            return;
        }

        mResumed = false;
        mCalled = false;

        onCustomPaused();

        checkIsSuperMethodInvoked("onCustomPaused");
    }


    /**
     * The exception message names the fragment and the method, for example "did not call through
     * to super.onCustomResumed()".
     */
    private void checkIsSuperMethodInvoked(String methodName) {
        if (!mCalled) {
            throw new RuntimeException("Fragment "
                    + mHostFragment
                    + " did not call through to super."
                    + methodName
                    + "()");
        }
    }


    /**
     * The registry moves to RESUMED before the owner's onCustomResumed runs, so observers of
     * getCustomLifecycle are notified before the owner.
     */
    private void onCustomResumed() {
        mCalled = true;
        CustomLifecycleLogger.log(mHostFragment.getClass().getSimpleName() + "-" + mHostFragment.hashCode()
                + "#onCustomResumed");
        mCustomLifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
        ((CustomLifecycleOwner) mHostFragment).onCustomResumed();
    }


    /**
     * ON_PAUSE is sent to the registry before the owner's onCustomPaused runs, the same order as
     * on resume.
     */
    private void onCustomPaused() {
        mCalled = true;
        CustomLifecycleLogger.log(mHostFragment.getClass().getSimpleName() + "-" + mHostFragment.hashCode()
                + "#onCustomPaused");
        mCustomLifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
        ((CustomLifecycleOwner) mHostFragment).onCustomPaused();
    }


    public Lifecycle getCustomLifecycle() {
        return mCustomLifecycleRegistry;
    }
}
