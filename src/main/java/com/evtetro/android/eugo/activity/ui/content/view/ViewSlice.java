/*
 * Placeholder view that stays GONE, measures to 0x0 and draws nothing until it is shown or asked
 * for its view. At that point inflate builds the real layout and puts it into the parent at the
 * placeholder's index, with the placeholder's layout params, id and last requested visibility,
 * keeping only a weak reference to it. After that, setVisibility and getVisibility pass through to
 * the inflated view. getView(id) caches child lookups in a SparseArray.
 */
package com.evtetro.android.eugo.activity.ui.content.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;

import java.lang.ref.WeakReference;

/**
 * Zero-sized placeholder that replaces itself in its parent with the layout
 * from {@link #onGetLayoutId()} when it becomes visible or is inflated.
 */
public abstract class ViewSlice extends View {
    private static final String TAG = "ViewSlice";
    private WeakReference<View> mInflatedViewRef;

    private final SparseArray<View> views = new SparseArray<>();

    /**
     * Field initializers run after View's constructor but before the body's
     * super.setVisibility(GONE), so this starts as the visibility set by XML attributes.
     */
    private int mRawVisibility = getVisibility();

    public ViewSlice(Context context) {
        this(context, null);
    }

    /**
     * Construct a new ViewSlice instance.
     *
     * @param context      A valid Context
     * @param attrs        An attribute set.
     * @param defStyleAttr A default style attribute that is applied to view.
     */
    public ViewSlice(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // super is called directly so the override neither records GONE nor starts inflation.
        super.setVisibility(GONE);
        setWillNotDraw(true);
    }

    public ViewSlice(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    protected final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(0, 0);
    }

    @Override
    protected final void dispatchDraw(Canvas canvas) {
    }

    @Override
    public final void draw(Canvas canvas) {
        super.draw(canvas);
    }

    @Override
    public void setVisibility(int visibility) {
        mRawVisibility = visibility;
        if (mInflatedViewRef != null) {
            final View view = mInflatedViewRef.get();
            if (view != null) {
                view.setVisibility(visibility);
            } else {
                // Once the weakly held view has been collected, both visibility calls throw
                // instead of falling back to the placeholder.
                throw new IllegalStateException("setVisibility called on un-referenced view");
            }
        } else {
            super.setVisibility(visibility);
            // GONE only hides the placeholder; for example, setVisibility(INVISIBLE) inflates the
            // layout, and initRawView then gives the new view INVISIBLE.
            if (visibility == VISIBLE || visibility == INVISIBLE) {
                inflate();
            }
        }
    }

    @Override
    public int getVisibility() {
        if (mInflatedViewRef != null) {
            View view = mInflatedViewRef.get();
            if (view != null) {
                return view.getVisibility();
            } else {
                throw new IllegalStateException("getVisibility called on un-referenced view");
            }
        } else {
            return super.getVisibility();
        }
    }

    public View inflate() {
        if (mInflatedViewRef != null) {
            View view = mInflatedViewRef.get();
            if (view != null) {
                return view;
            }
        }

        final ViewParent viewParent = getParent();

        if (viewParent != null && viewParent instanceof ViewGroup) {
            final ViewGroup parent = (ViewGroup) viewParent;
            final View view = onCreateView(parent, LayoutInflater.from(getContext()));
            initRawView(view);

            final int index = parent.indexOfChild(this);
            // removeViewInLayout does not request a layout for the removal; the addView below
            // does.
            parent.removeViewInLayout(this);

            // Reusing the placeholder's params lets the width, height and margins declared on it
            // apply to the inflated view.
            final ViewGroup.LayoutParams layoutParams = getLayoutParams();
            if (layoutParams != null) {
                parent.addView(view, index, layoutParams);
            } else {
                parent.addView(view, index);
            }

            mInflatedViewRef = new WeakReference<>(view);
            return view;
        } else {
            throw new IllegalStateException("ViewSlice must have a non-null ViewGroup viewParent");
        }
    }

    public <T extends View> T getView(@IdRes int id) {
        View temp = views.get(id);
        // A null lookup is stored but reads back as null, so a missing id is searched for again on
        // every call.
        if (temp == null) {
            temp = getView().findViewById(id);
            views.put(id, temp);
        }
        return (T) temp;
    }

    public View getView() {
        return inflate();
    }

    @LayoutRes
    protected abstract int onGetLayoutId();

    protected View onCreateView(ViewGroup parent, LayoutInflater factory) {
        return factory.inflate(onGetLayoutId(), parent, false);
    }

    private void initRawView(View view) {
        view.setVisibility(mRawVisibility);
        view.setId(getId());
    }

    public int getRawVisibility() {
        return mRawVisibility;
    }
}
