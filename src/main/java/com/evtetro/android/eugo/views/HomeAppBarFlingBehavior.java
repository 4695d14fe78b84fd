/*
 * Extends the AppBarLayout behavior to ignore horizontal drags, to stop flings at the bar's edges,
 * and to report nested-scroll and touch events to optional listeners. At construction its own
 * OverScroller is written by reflection into the base HeaderBehavior, so that a touch down can
 * cancel a running header fling. The nested-scroll target is remembered from pre-scroll and
 * pre-fling calls, or found by updateCurrentScrollChild, and that view decides whether the bar may
 * be dragged. After each stopped nested scroll, a main-thread checker polls the target's scrollY
 * every 500 ms and reports a real stop once it stops changing; onDestroy clears those posts.
 */
package com.evtetro.android.eugo.views;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.OverScroller;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.NestedScrollingChild;
import androidx.core.view.ViewCompat;

import com.google.android.material.appbar.AppBarLayout;
import com.evtetro.android.ext.log.Logger;

import java.lang.reflect.Field;

public class HomeAppBarFlingBehavior extends AppBarLayout.Behavior {
  private static final String TAG = "AppBarFlingBehavior";
  /**
   * Minimum horizontal travel, in pixels, before a drag counts as horizontal.
   */
  private final int mTouchSlop;
  /**
   * Runs ScrollStopChecker on the main thread; onDestroy removes everything posted here.
   */
  private final Handler mHandler = new Handler(Looper.getMainLooper());
  /**
   * Down position of the current gesture; used for horizontal detection and passed to the move
   * listener.
   */
  private float startX, startY;
  /**
   * Set once a gesture turns horizontal, and cleared on the next DOWN, UP or CANCEL.
   */
  private boolean mIsOnHorizontalMoving;
  /**
   * Target of the latest onStartNestedScroll, read by ScrollStopChecker.
   */
  private View mTargetView;
  /**
   * Own scroller, injected into HeaderBehavior so ACTION_DOWN can stop the base class's fling.
   */
  private OverScroller mScroller;
  /**
   * Drives canDrag, nestedChildScrollToTop and ifChildCanScrollUp; set from nested-scroll targets
   * or by updateCurrentScrollChild.
   */
  private View mNestedScrollingChild;
  private OnStartNestedScrollListener mOnStartNestedScrollListener;
  private OnStopNestedScrollListener mOnStopNestedScrollListener;
  private OnRealStopNestedScrollListener mOnRealStopNestedScrollListener;
  private OnAppBarMoveListener mOnAppBarMoveListener;
  private OnAppBarMoveCancelListener mOnAppBarMoveCancelListener;
  private final ScrollStopChecker mScrollStopChecker = new ScrollStopChecker();

  public HomeAppBarFlingBehavior(Context context, AttributeSet attrs) {
    super(context, attrs);
    injectMyScroller(context);
    mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    initDragCallback();
  }

  private void initDragCallback() {
    setDragCallback(new DragCallback() {
      // Dragging is allowed while the bar is not fully collapsed. For example, with range 300 and
      // offset -120, 120 < 300 gives true. At offset -300 it is allowed only if the child cannot
      // scroll up any further. With no known child, dragging is always allowed.
      @Override public boolean canDrag(@NonNull AppBarLayout appBarLayout) {
        if (mNestedScrollingChild != null) {
          if(Math.abs(getTopAndBottomOffset()) < appBarLayout.getTotalScrollRange()) {
            return true;
          }
          return !ifChildCanScrollUp();
        }
        return true;
      }
    });
  }

  /**
   * Walks the superclass chain for a class simply named HeaderBehavior and tries the field
   * "scroller", then "mScroller". If neither exists, the base class keeps its own scroller and
   * forceFinished below has no effect on it.
   */
  private void injectMyScroller(Context context) {
    mScroller = new OverScroller(context);
    Class<?> targetSuperClass = getTargetSuperClass(getClass(), "HeaderBehavior");
    if (targetSuperClass == null) {
      return;
    }
    try {
      injectField(targetSuperClass, "scroller");
    } catch (Exception e1) {
      e1.printStackTrace();
      try {
        injectField(targetSuperClass, "mScroller");
      } catch (Exception e2) {
        e2.printStackTrace();
      }
    }
  }

  @Override public boolean onInterceptTouchEvent(CoordinatorLayout parent, AppBarLayout child, MotionEvent ev) {
    boolean result;
    // Masking drops the pointer index so multi-touch actions compare as their base action.
    int action = (ev.getAction() & MotionEvent.ACTION_MASK);
    switch (action) {
      case MotionEvent.ACTION_DOWN: {
        startY = ev.getY();
        startX = ev.getX();
        log("onInterceptTouchEvent MotionEvent.ACTION_DOWN");
        // Stops a running header fling so a new touch takes the bar at once.
        if (mScroller.computeScrollOffset()) {
          mScroller.forceFinished(true);
        }
        // A down on the app bar also stops the child's non-touch (fling) nested scroll, so the
        // list does not keep moving under the finger.
        if (mNestedScrollingChild != null && parent.isPointInChildBounds(child, (int) startX, (int) startY)) {
          ViewCompat.stopNestedScroll(mNestedScrollingChild, ViewCompat.TYPE_NON_TOUCH);
        }
        mIsOnHorizontalMoving = false;
        break;
      }
      case MotionEvent.ACTION_MOVE: {
        log("onInterceptTouchEvent MotionEvent.ACTION_MOVE");
        if (mIsOnHorizontalMoving) {
          return false;
        } else {
          float endY = ev.getY();
          float dx = ev.getX() - startX;
          float dy = endY - startY;
          float absDx = Math.abs(dx);
          float absDy = Math.abs(dy);
          // Example: slop 8, dx 20, dy 5 gives 20 > 8 and 20 > 5, so the gesture is marked
          // horizontal. It returns false without calling super, and so does every later MOVE in
          // that gesture.
          if (absDx > mTouchSlop && absDx > absDy) {
            mIsOnHorizontalMoving = true;
            return false;
          }
        }
      }
      break;
      case MotionEvent.ACTION_UP:
      case MotionEvent.ACTION_CANCEL: {
        log("onInterceptTouchEvent MotionEvent.ACTION_CANCEL/ACTION_UP");
        mIsOnHorizontalMoving = false;
        break;
      }
    }
    // Only events not rejected as horizontal reach the base behavior.
    result = super.onInterceptTouchEvent(parent, child, ev);
    log("ev.getAction():" + ev.getAction() + " result:" + result);
    return result;
  }

  @Override public boolean onTouchEvent(CoordinatorLayout parent, AppBarLayout child, MotionEvent ev) {
    int action = (ev.getAction() & MotionEvent.ACTION_MASK);
    switch (action) {
      case MotionEvent.ACTION_MOVE: {
        log("onTouchEvent MotionEvent.ACTION_MOVE");
        if (mOnAppBarMoveListener != null) {
          // Reports the gesture's down point together with the current point.
          mOnAppBarMoveListener.onAppBarMove(startX, startY, ev.getX(), ev.getY());
        }
        break;
      }
      case MotionEvent.ACTION_UP:
      case MotionEvent.ACTION_CANCEL: {
        log("onTouchEvent MotionEvent.ACTION_CANCEL/ACTION_UP");
        if (mOnAppBarMoveCancelListener != null) {
          mOnAppBarMoveCancelListener.onAppBarMoveCancel(ev.getX(), ev.getY());
        }
        break;
      }
    }
    return super.onTouchEvent(parent, child, ev);
  }

  @Override public boolean onNestedFling(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, float velocityX, float velocityY,
      boolean consumed) {
    log("onNestedFling：target" + target.getClass().getSimpleName() + " velocityY:" + velocityY + " consumed:" + consumed);
    return super.onNestedFling(coordinatorLayout, child, target, velocityX, velocityY, consumed);
  }

  @Override public boolean onNestedPreFling(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, float velocityX, float velocityY) {
    // A flinging target becomes the child that canDrag and the scroll-up queries check.
    mNestedScrollingChild = target;
    log("onNestedPreFling：target" + target.getClass().getSimpleName() + " velocityY:" + velocityY);
    return super.onNestedPreFling(coordinatorLayout, child, target, velocityX, velocityY);
  }

  @Override
  public boolean onStartNestedScroll(CoordinatorLayout parent, AppBarLayout child, View directTargetChild, View target, int nestedScrollAxes, int type) {
    log("onStartedNestedScroll");
    // Recorded so ScrollStopChecker can compare this view's scrollY after the scroll stops.
    mTargetView = target;
    if (mOnStartNestedScrollListener != null) {
      mOnStartNestedScrollListener.onStartNestedScroll(parent, child, directTargetChild, target, nestedScrollAxes, type);
    }
    return super.onStartNestedScroll(parent, child, directTargetChild, target, nestedScrollAxes, type);
  }

  @Override public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, int dx, int dy, int[] consumed, int type) {
    mNestedScrollingChild = target;
    log("onNestedPreScroll：target " + target.getClass().getSimpleName() + " consumedX:" + consumed[0] + " consumedY:" + consumed[1]);
    log("onNestedPreScroll: dx " + dx + " dy " + dy + " type" + type);
    super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed, type);
    // Runs after super has consumed its part, so the offset read there already includes this
    // scroll.
    stopNestedScrollIfNeeded(dy, child, target, type);
  }

  @Override public void onNestedScroll(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, int dxConsumed, int dyConsumed,
      int dxUnconsumed, int dyUnconsumed, int type) {
    log("onNestedScroll：target" + target.getClass().getSimpleName() + " dyConsumed:" + dyConsumed + " dyUnconsumed:" + dyUnconsumed);
    super.onNestedScroll(coordinatorLayout, child, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type);
  }

  @Override public void onStopNestedScroll(CoordinatorLayout coordinatorLayout, AppBarLayout abl, View target, int type) {
    log("onStopNestedScroll" + type);
    super.onStopNestedScroll(coordinatorLayout, abl, target, type);
    if (target != null) {
      // Snapshots scrollY and restarts the 500 ms check. Removing first keeps only one checker
      // pending when stops come in quick succession.
      mScrollStopChecker.preScrollY = target.getScrollY();
      mHandler.removeCallbacks(mScrollStopChecker);
      mHandler.postDelayed(mScrollStopChecker, 500);
    }
    if (mOnStopNestedScrollListener != null) {
      mOnStopNestedScrollListener.onStopNestedScroll(coordinatorLayout, abl, target, type);
    }
  }

  /**
   * Removes every pending post, including the stop checker; call it when the host goes away.
   */
  public void onDestroy() {
    mHandler.removeCallbacksAndMessages(null);
  }

  /**
   * Applies only to flings (TYPE_NON_TOUCH). With dy < 0 at offset 0 the bar is fully expanded;
   * with dy > 0 at -range it is fully collapsed. In both cases the child's fling is stopped.
   * Example: range 300, offset -300, dy 12 stops it.
   */
  private void stopNestedScrollIfNeeded(int dy, AppBarLayout child, View target, int type) {
    if (type == ViewCompat.TYPE_NON_TOUCH) {
      int currOffset = getTopAndBottomOffset();
      if ((dy < 0 && currOffset == 0) || (dy > 0 && currOffset == -child.getTotalScrollRange())) {
        log("stopNestedScrollIfNeeded");
        ViewCompat.stopNestedScroll(target, ViewCompat.TYPE_NON_TOUCH);
      }
    }
  }

  /**
   * True when no child is known or the child cannot scroll further up, that is, it sits at its
   * top.
   */
  public boolean nestedChildScrollToTop() {
    return mNestedScrollingChild == null || !mNestedScrollingChild.canScrollVertically(-1);
  }

  /**
   * @return true：子View可以向上滚动，false：不可以滚动
   */
  public boolean ifChildCanScrollUp() {
    return mNestedScrollingChild != null && ViewCompat.canScrollVertically(mNestedScrollingChild, -1);
  }

  public View getNestedScrollingChild() {
    return mNestedScrollingChild;
  }

  /**
   * Depth-first search for the first shown NestedScrollingChild. Only ViewGroups are inspected, so
   * a plain View implementing the interface is skipped. It stops as soon as one is found.
   */
  private void findFirstNestedScrollChild(View view) {
    if (mNestedScrollingChild != null || view == null || (!(view instanceof ViewGroup))) {
      return;
    }
    if (view instanceof NestedScrollingChild && view.isShown()) {
      mNestedScrollingChild = view;
      return;
    }
    ViewGroup viewGroup = (ViewGroup) view;
    for (int i = 0; i < viewGroup.getChildCount(); i++) {
      View childView = viewGroup.getChildAt(i);
      if (mNestedScrollingChild != null) {
        break;
      } else {
        findFirstNestedScrollChild(childView);
      }
    }
  }

  /**
   * 更新当前滚动的Child
   */
  public void updateCurrentScrollChild(View container) {
    // Cleared first because findFirstNestedScrollChild returns at once while a child is still set.
    mNestedScrollingChild = null;
    findFirstNestedScrollChild(container);
  }

  private void log(String message) {
    Logger.d(TAG, message);
  }

  public void setOnStartNestedScrollListener(OnStartNestedScrollListener listener) {
    mOnStartNestedScrollListener = listener;
  }

  public void setOnStopNestedScrollListener(OnStopNestedScrollListener listener) {
    mOnStopNestedScrollListener = listener;
  }

  public void setOnRealStopNestedScrollListener(OnRealStopNestedScrollListener listener) {
    mOnRealStopNestedScrollListener = listener;
  }

  public void setOnAppBarMoveListener(OnAppBarMoveListener listener) {
    mOnAppBarMoveListener = listener;
  }

  public void setOnAppBarMoveCancelListener(OnAppBarMoveCancelListener listener) {
    mOnAppBarMoveCancelListener = listener;
  }

  public interface OnAppBarMoveListener {
    void onAppBarMove(float startX, float startY, float moveX, float moveY);
  }

  public interface OnAppBarMoveCancelListener {
    void onAppBarMoveCancel(float x, float y);
  }

  public interface OnStartNestedScrollListener {
    void onStartNestedScroll(CoordinatorLayout coordinatorLayout, AppBarLayout abl, View directTargetChild, View target, int nestedScrollAxes, int type);
  }

  public interface OnStopNestedScrollListener {
    void onStopNestedScroll(CoordinatorLayout coordinatorLayout, AppBarLayout abl, View target, int type);
  }

  public interface OnRealStopNestedScrollListener {
    void onRealStopNestedScroll(View view);
  }

  /**
   * Polls mTargetView every 500 ms. When scrollY equals the previous snapshot, the real-stop
   * listener fires; otherwise it stores the new value and reposts. With no target it reports null
   * immediately.
   */
  public class ScrollStopChecker implements Runnable {
    public int preScrollY = 0;

    @Override public void run() {
      View view = mTargetView;
      if (view == null) {
        if (mOnRealStopNestedScrollListener != null) {
          mOnRealStopNestedScrollListener.onRealStopNestedScroll(null);
        }
        return;
      }
      int scrollY = view.getScrollY();
      if (scrollY == preScrollY) {
        if (mOnRealStopNestedScrollListener != null) {
          mOnRealStopNestedScrollListener.onRealStopNestedScroll(view);
        }
      } else {
        preScrollY = scrollY;
        mHandler.removeCallbacks(mScrollStopChecker);
        mHandler.postDelayed(mScrollStopChecker, 500);
      }
    }
  }

  /**
   * Writes mScroller into the named field of this instance, bypassing access checks.
   */
  private void injectField(Class<?> clzHeaderBehavior, String name) throws NoSuchFieldException, IllegalAccessException {
    Field field = clzHeaderBehavior.getDeclaredField(name);
    field.setAccessible(true);
    field.set(this, mScroller);
  }

  /**
   * Recursive walk by simple name; returns null once a class has no superclass.
   */
  private Class<?> getTargetSuperClass(Class<?> currentClass, String targetTagName) {
    Class<?> superClass = currentClass.getSuperclass();
    if (superClass == null) {
      return null;
    }
    if (superClass.getSimpleName().equals(targetTagName)) {
      return superClass;
    } else {
      return getTargetSuperClass(superClass, targetTagName);
    }
  }
}
