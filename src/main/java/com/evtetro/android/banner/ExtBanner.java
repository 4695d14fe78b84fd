/*
 * Builds a looping image pager. With two or more images, start() adds a copy of the last image
 * before the first and a copy of the first after the last. Swiping past either end lands on one of
 * these copies, and the page listener then swaps it for its real page without animation. Setters
 * only store values, and nothing shows until start() rebuilds the pages, dots and text from them.
 * mTask goes through a WeakHandler and moves one page every mDelayTime milliseconds. Touches and
 * detaching cancel it, while lifting a finger, attaching and start() schedule it again.
 */
package com.evtetro.android.banner;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.evtetro.android.banner.loader.ImageLoader;
import com.evtetro.android.eugo.databinding.BannerBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * Auto-scrolling image banner (layout R.layout.banner): pages loop endlessly, a circle or number
 * indicator and the page title follow the current page, and a tap reports the page index.
 * Styles: 0 no indicator, 1 circles, 2 number, 3 number and title, 4 circles and title, 5 circles
 * inside the title bar. Indicator gravity: 5 left, 6 center, 7 right.
 */
public class ExtBanner extends FrameLayout {

    /**
     * The values match the style numbers setBannerStyle accepts; 0 or any other number hides every
     * indicator and the title.
     */
    private static final int STYLE_CIRCLE = 1;
    private static final int STYLE_NUM = 2;
    private static final int STYLE_NUM_TITLE = 3;
    private static final int STYLE_CIRCLE_TITLE = 4;
    private static final int STYLE_CIRCLE_TITLE_INSIDE = 5;

    private final BannerBinding mBinding;
    private final WeakHandler mHandler = new WeakHandler();
    private final List<Object> mImageUrls = new ArrayList<>();
    private final List<String> mTitles = new ArrayList<>();
    private final List<View> mDots = new ArrayList<>();
    private ImageLoader mImageLoader;
    private OnBannerListener mListener;
    private int mBannerStyle = STYLE_CIRCLE;
    private int mIndicatorGravity = Gravity.CENTER;
    /**
     * Milliseconds between automatic page changes.
     */
    private int mDelayTime = 2000;
    private boolean mAutoPlay = true;
    /**
     * Image count as of the last start(); setImages does not change it until start() runs again.
     */
    private int mCount;

    private final Runnable mTask = new Runnable() {
        @Override
        public void run() {
            // Stops rescheduling itself when there is at most one image or auto play is off. The
            // smooth scroll it starts can land on a copy page, which the scroll-state listener
            // then swaps for the real one.
            if (mCount > 1 && mAutoPlay) {
                ViewPager pager = mBinding.bannerViewPager;
                pager.setCurrentItem(pager.getCurrentItem() + 1);
                mHandler.postDelayed(mTask, mDelayTime);
            }
        }
    };

    public ExtBanner(Context context) {
        this(context, null);
    }

    public ExtBanner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ExtBanner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The binding is inflated directly into this FrameLayout.
        mBinding = BannerBinding.inflate(LayoutInflater.from(context), this, true);
        mBinding.bannerViewPager.addOnPageChangeListener(mPageChangeListener);
    }

    public void setBannerStyle(int bannerStyle) {
        mBannerStyle = bannerStyle;
    }

    public void setImageLoader(ImageLoader imageLoader) {
        mImageLoader = imageLoader;
    }

    /**
     * Only stored here; the new images show after the next start().
     */
    public void setImages(List<?> imageUrls) {
        mImageUrls.clear();
        mImageUrls.addAll(imageUrls);
    }

    public void setBannerTitles(List<String> titles) {
        mTitles.clear();
        mTitles.addAll(titles);
    }

    public void setBannerAnimation(ViewPager.PageTransformer transformer) {
        mBinding.bannerViewPager.setPageTransformer(true, transformer);
    }

    public void setDelayTime(int delayTime) {
        mDelayTime = delayTime;
    }

    public void setAutoPlay(boolean autoPlay) {
        mAutoPlay = autoPlay;
    }

    /**
     * Example: 5 gives start and vertical center, 7 gives end and vertical center, and any other
     * value gives center.
     */
    public void setIndicatorGravity(int type) {
        if (type == 5) {
            mIndicatorGravity = Gravity.START | Gravity.CENTER_VERTICAL;
        } else if (type == 7) {
            mIndicatorGravity = Gravity.END | Gravity.CENTER_VERTICAL;
        } else {
            mIndicatorGravity = Gravity.CENTER;
        }
    }

    public void setOnBannerListener(OnBannerListener listener) {
        mListener = listener;
    }

    /**
     * Builds the pages, indicator and title from the values set so far and starts auto play.
     */
    public void start() {
        // Cancels any pending step before the pages are rebuilt.
        stopAutoPlay();
        mCount = mImageUrls.size();
        // The default image shows only when there are no images.
        mBinding.bannerDefaultImage.setVisibility(mCount == 0 ? VISIBLE : GONE);
        applyStyle();
        createDots();

        List<ImageView> pages = new ArrayList<>();
        // Example: 3 images give 5 pager pages, which show images 2, 0, 1, 2, 0.
        int pageCount = mCount > 1 ? mCount + 2 : mCount;
        for (int i = 0; i < pageCount; i++) {
            final int realPosition = toRealPosition(i);
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setOnClickListener(v -> {
                if (mListener != null) {
                    mListener.onBannerClick(realPosition);
                }
            });
            if (mImageLoader != null) {
                mImageLoader.displayImage(getContext(), mImageUrls.get(realPosition), imageView);
            }
            pages.add(imageView);
        }
        mBinding.bannerViewPager.setAdapter(new PageAdapter(pages));
        // When looping, the pager opens on position 1, the first real image.
        mBinding.bannerViewPager.setCurrentItem(mCount > 1 ? 1 : 0, false);
        if (mCount > 0) {
            // Sets the dots, title and number for image 0.
            showPage(0);
        }
        startAutoPlay();
    }

    /**
     * Pager position to page index: with looping, position 0 is the last page and position
     * count + 1 the first.
     */
    private int toRealPosition(int position) {
        if (mCount <= 1) {
            return position;
        }
        // Example with 3 images: position 0 gives (0 - 1 + 3) % 3 = 2, position 1 gives 0, and
        // position 4 gives 0.
        return (position - 1 + mCount) % mCount;
    }

    private void applyStyle() {
        // Circles show in the bar for styles 1 and 4. The title shows for styles 3, 4 and 5. Style
        // 5 puts the circles inside the title bar, and style 3 puts the number there.
        boolean circle = mBannerStyle == STYLE_CIRCLE || mBannerStyle == STYLE_CIRCLE_TITLE;
        boolean title = mBannerStyle == STYLE_NUM_TITLE || mBannerStyle == STYLE_CIRCLE_TITLE
                || mBannerStyle == STYLE_CIRCLE_TITLE_INSIDE;
        mBinding.circleIndicator.setVisibility(circle ? VISIBLE : GONE);
        mBinding.indicatorInside.setVisibility(mBannerStyle == STYLE_CIRCLE_TITLE_INSIDE ? VISIBLE : GONE);
        mBinding.numIndicator.setVisibility(mBannerStyle == STYLE_NUM ? VISIBLE : GONE);
        mBinding.numIndicatorInside.setVisibility(mBannerStyle == STYLE_NUM_TITLE ? VISIBLE : GONE);
        mBinding.titleView.setVisibility(title ? VISIBLE : GONE);
        mBinding.bannerTitle.setVisibility(title ? VISIBLE : GONE);
        mBinding.circleIndicator.setGravity(mIndicatorGravity);
    }

    private void createDots() {
        mBinding.circleIndicator.removeAllViews();
        mBinding.indicatorInside.removeAllViews();
        mDots.clear();
        // Dots go into the inside container only for style 5. Both containers are emptied first,
        // so a restart leaves no old dots.
        LinearLayout parent = mBannerStyle == STYLE_CIRCLE_TITLE_INSIDE
                ? mBinding.indicatorInside : mBinding.circleIndicator;
        // Dots are 6 dp across with 3 dp margins, converted to pixels.
        int size = Math.round(6 * getResources().getDisplayMetrics().density);
        int margin = size / 2;
        for (int i = 0; i < mCount; i++) {
            View dot = new View(getContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            params.setMargins(margin, margin, margin, margin);
            parent.addView(dot, params);
            mDots.add(dot);
        }
    }

    private void showPage(int realPosition) {
        for (int i = 0; i < mDots.size(); i++) {
            // Each dot gets a new oval, so the current dot can have a different color from the
            // others.
            GradientDrawable drawable = new GradientDrawable();
            drawable.setShape(GradientDrawable.OVAL);
            drawable.setColor(i == realPosition ? Color.WHITE : 0x88FFFFFF);
            mDots.get(i).setBackground(drawable);
        }
        // An image with no title keeps the title text that was shown before.
        if (realPosition < mTitles.size()) {
            mBinding.bannerTitle.setText(mTitles.get(realPosition));
        }
        // Example: index 1 of 4 shows 2/4. Both number views get this text whatever the style.
        String num = (realPosition + 1) + "/" + mCount;
        mBinding.numIndicator.setText(num);
        mBinding.numIndicatorInside.setText(num);
    }

    private void startAutoPlay() {
        // Removing first keeps at most one step pending, so repeated calls do not speed up paging.
        mHandler.removeCallbacks(mTask);
        if (mAutoPlay && mCount > 1) {
            mHandler.postDelayed(mTask, mDelayTime);
        }
    }

    private void stopAutoPlay() {
        mHandler.removeCallbacks(mTask);
    }

    /**
     * Auto play pauses while a finger is on the banner.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        // ACTION_DOWN pauses paging; up, cancel or outside restarts it with a full delay.
        if (action == MotionEvent.ACTION_DOWN) {
            stopAutoPlay();
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL
                || action == MotionEvent.ACTION_OUTSIDE) {
            startAutoPlay();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startAutoPlay();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancels the pending step so no page change runs while the view is detached.
        stopAutoPlay();
        super.onDetachedFromWindow();
    }

    private final ViewPager.OnPageChangeListener mPageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            showPage(toRealPosition(position));
        }

        /**
         * When a fake end page comes to rest, jumps without animation to the real page it shows.
         */
        @Override
        public void onPageScrollStateChanged(int state) {
            // Only a settled pager is adjusted, so a jump never cuts into a swipe in progress.
            if (mCount <= 1 || state != ViewPager.SCROLL_STATE_IDLE) {
                return;
            }
            ViewPager pager = mBinding.bannerViewPager;
            int current = pager.getCurrentItem();
            // Position 0 shows the last image, so it jumps to position mCount; position mCount + 1
            // shows the first image, so it jumps to position 1.
            if (current == 0) {
                pager.setCurrentItem(mCount, false);
            } else if (current == mCount + 1) {
                pager.setCurrentItem(1, false);
            }
        }
    };

    /**
     * Pages are the fixed ImageViews built by start(); each is added to the container when the
     * pager asks for it and removed when the pager drops it.
     */
    private static class PageAdapter extends PagerAdapter {
        private final List<ImageView> mPages;

        PageAdapter(List<ImageView> pages) {
            mPages = pages;
        }

        @Override
        public int getCount() {
            return mPages.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // instantiateItem returns the page view itself as its key.
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            View page = mPages.get(position);
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }

    /**
     * Gets the index (in the list given to setImages) of the tapped page.
     */
    public interface OnBannerListener {
        void onBannerClick(int position);
    }
}
