/*
 * Draws a square record control as a translucent outer circle, a white inner circle and a progress
 * arc, and turns clicks into a timed recording reported through RecordButtonListener. A first
 * click stamps mTouchDown and posts LongClickRunnable after mTouchDelay. The runnable plays the
 * begin animation, and when that ends the progress animator starts and onStart fires. A second
 * click sets isDone; each animator update checks that flag, so the running animator cancels itself
 * and its end callback reaches onActionEndAction. That method plays the restore animation and
 * reports NORMAL or RECORD_SHORT by comparing the elapsed time with mMinRecordTime.
 */
package com.evtetro.android.eugo.activity.ui.video;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.evtetro.android.eugo.R;
import com.evtetro.android.utils.ContextUtil;
import com.evtetro.android.utils.MeasureUtils;

/**
 * 自定义录制按钮，由两个圆和一个进度弧组成
 */
public class RecordButton extends View implements View.OnClickListener {
  private static final String TAG = "RecodingView";
  /**
   * Side of the square view in pixels, the smaller of the two measured spec sizes; every radius
   * and the arc bounds derive from it.
   */
  private int mViewLength = 0;
  private int mCircleCenterX, mCircleCenterY;
  private int mInnerCircleRadius;//内部小圆半径
  private int mExternalCircleRadius;//外部大圆半径
  private Paint mInnerPaint, mExternalPaint,mProgressPaint;
  /**
   * Wall-clock time of the arming click. Elapsed time for onProgress and for the minimum-length
   * check is measured from here, so it includes the touch delay and the begin animation.
   */
  private long mTouchDown;
  private long mTouchDelay = TOUCH_DELAY_DEFAULT;
  /**
   * Set to stop a recording. Begin and progress updates cancel their animator when it is true, and
   * restore updates cancel theirs when it is false again.
   */
  private volatile boolean isDone = false;
  /**
   * Set by the click that arms a recording; cleared by the next click, by the end of the recording
   * or on detach.
   */
  private boolean isStart = false;
  private Handler mHandler;
  /**
   * Duration of the progress animator, so a full 360-degree sweep equals the longest recording;
   * when it runs out, the end callback stops the recording.
   */
  private long mRecordTime = RECORD_TIME_DEFAULT;
  /**
   * Holds the requested minimum plus the touch delay and the begin animation time, as stored by
   * setMinRecordTime.
   */
  private long mMinRecordTime = MIN_RECORD_TIME_DEFAULT;
  /**
   * Stroke of the progress arc, 5 dp converted to pixels; reSetParameters insets the arc box by
   * half of it so the stroke stays inside the view.
   */
  private float mStrokeWidth = MeasureUtils.dp2px(ContextUtil.getContext(),5);
  private RectF mRectF;

  /**
   * 内部小圆半径和外部大圆半径的比值
   */
  private static final float INNER_EXTERNAL = 0.93f;
  /**
   * 外部大圆半径与视图半边长的比值，也是圆变化动画的缩放比例
   */
  private static final float SCALE_NUM = 0.80f;
  private static final long TOUCH_DELAY_DEFAULT = 300;//触碰后延迟
  private static final long RECORD_TIME_DEFAULT = 2 * 60 * 1000;//最长录制时间，为2分钟
  private static final long MIN_RECORD_TIME_DEFAULT = 10 * 1000;//最短录制时间，为10秒
  private static final long DURING_TIME = 200;//圆变化的动画时间

  /**
   * Pending start of the begin animation, replaced on each arming click; it is removed before a
   * new one is posted and on detach.
   */
  private LongClickRunnable mLongClickRunnable;

  private RecordButtonListener mRecordButtonListener;
  private ValueAnimator mProgressAnimator;

  /**
   * Result codes for onEnd: NORMAL for a recording that reached mMinRecordTime, RECORD_SHORT for a
   * shorter one, a stop inside the touch delay or a detach while recording.
   */
  public static final int NORMAL = 0;
  public static final int RECORD_SHORT = 1;
  /**
   * Degrees of the progress arc; reSetParameters resets it to 0, and so does any progress update
   * that sees isDone.
   */
  private float mSweepAngle;

  /**
   * onStart fires when the begin animation ends, onProgress gets the milliseconds since the arming
   * click on each progress frame, and onEnd gets NORMAL or RECORD_SHORT.
   */
  public interface RecordButtonListener{
    void onStart();
    void onEnd(int error);
    void onProgress(long progress);
  }

  public RecordButton(Context context) {
    this(context, null);
  }

  public RecordButton(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public RecordButton(Context context, @androidx.annotation.Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init(context, attrs);
  }

  /**
   * Reads the three durations as floats and truncates them to whole milliseconds. mTouchDelay must
   * be read before setMinRecordTime, because that setter adds the current delay.
   */
  private void init(Context context, AttributeSet attrs){
    mHandler = new Handler();
    TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RecordButton);
    mRecordTime = (long)typedArray.getFloat(R.styleable.RecordButton_recordTime, RECORD_TIME_DEFAULT);
    mTouchDelay = (long)typedArray.getFloat(R.styleable.RecordButton_touchDelay, TOUCH_DELAY_DEFAULT);
    setMinRecordTime((long)typedArray.getFloat(R.styleable.RecordButton_minRecordTime, MIN_RECORD_TIME_DEFAULT));
    typedArray.recycle();
    mInnerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    mInnerPaint.setColor(getResources().getColor(R.color.evtetro_color_ffffff));
    mExternalPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    mExternalPaint.setColor(getResources().getColor(R.color.evtetro_color_39ffffff));
    mProgressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    mProgressPaint.setStyle(Paint.Style.STROKE);
    mProgressPaint.setStrokeWidth(mStrokeWidth);
    mProgressPaint.setColor(getResources().getColor(R.color.evtetro_color_ddb305));
    setBackgroundResource(R.color.transparent);
    setOnClickListener(this);
  }

  /**
   * Recomputes the rest radii from mViewLength and clears the arc. For a 200 px view the outer
   * radius is (int)(100 * 0.80) = 80 and the inner is (int)(80 * 0.93) = 74. The arc box runs from
   * half the stroke to 200 minus half the stroke.
   */
  private void reSetParameters() {
    mExternalCircleRadius = (int) ((mViewLength / 2) * SCALE_NUM);
    mInnerCircleRadius = (int) (mExternalCircleRadius * INNER_EXTERNAL);
    mSweepAngle=0f;
    mRectF = new RectF(mStrokeWidth/2, mStrokeWidth/2, mViewLength - mStrokeWidth/2, mViewLength - mStrokeWidth/2);
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    // Ignores the spec modes and takes the smaller size, so the view is square and the circles sit
    // at its centre.
    int widthSize = MeasureSpec.getSize(widthMeasureSpec);
    int heightSize = MeasureSpec.getSize(heightMeasureSpec);
    mViewLength = Math.min(widthSize, heightSize);
    mCircleCenterX = mViewLength / 2;
    mCircleCenterY = mViewLength / 2;
    reSetParameters();
    setMeasuredDimension(mViewLength, mViewLength);
  }

  @Override
  protected void onDraw(Canvas canvas) {
    canvas.drawCircle(mCircleCenterX, mCircleCenterY, mExternalCircleRadius, mExternalPaint);
    canvas.drawCircle(mCircleCenterX, mCircleCenterY, mInnerCircleRadius, mInnerPaint);
    // -90 starts the arc at the top; a positive sweep draws clockwise and closes the ring at 360.
    canvas.drawArc(mRectF,-90,mSweepAngle,false,mProgressPaint);
  }

  @Override
  protected void onDetachedFromWindow() {
    // Children detach before their parent, so a running recording is ended here while
    // RecodingView's camera executor still takes the save callback. The progress animator is
    // cancelled without its listeners, so onEnd is reported only once.
    if (null != mLongClickRunnable) {
      mHandler.removeCallbacks(mLongClickRunnable);
    }
    boolean recording = !isDone && mProgressAnimator != null && mProgressAnimator.isRunning();
    isDone = true;
    isStart = false;
    if (mProgressAnimator != null) {
      mProgressAnimator.removeAllListeners();
      mProgressAnimator.removeAllUpdateListeners();
      mProgressAnimator.cancel();
      mProgressAnimator = null;
    }
    if (recording && null != mRecordButtonListener) {
      mRecordButtonListener.onEnd(RECORD_SHORT);
    }
    super.onDetachedFromWindow();
  }

  @Override
  public void onClick(View v) {
    onActionDown();
  }

  private class LongClickRunnable implements Runnable {
    @Override
    public void run() {
      if (!isDone) {
        startBeginCircleAnimation();
      }
    }
  }

  private void onActionUp() {
  }

  /**
   * Toggles between arming and stopping. Clicks are ignored while no listener is set, so
   * setRecordButtonListener must be called before the button can record.
   */
  private void onActionDown() {
    if(null==mRecordButtonListener){
      return;
    }
    long nowTime = System.currentTimeMillis();
    if (isStart) {
      isStart = false;
      isDone = true;
      // The ValueAnimators are not view animations, so this call does not stop them; they stop
      // through isDone.
      clearAnimation();
      // A stop inside the touch delay means the animation never started, so the short result is
      // reported here. Later stops end through the begin or progress animator's end callback instead.
      if (nowTime - mTouchDown < mTouchDelay) {//当触碰一下时，还没有开始走动画，如果走了就说明是长录制
        mRecordButtonListener.onEnd( RECORD_SHORT);
      }
      return;
    }
    isStart = true;
    // A runnable left by a stop inside the touch delay is still queued. Without removal it would
    // run once isDone is reset below and start a second begin animation.
    if (null != mLongClickRunnable) {
      mHandler.removeCallbacks(mLongClickRunnable);
    }
    mTouchDown = System.currentTimeMillis();
    isDone = false;
    mLongClickRunnable = new LongClickRunnable();
    mHandler.postDelayed(mLongClickRunnable, mTouchDelay);//延迟一下再执行touch事件
  }

  /**
   * Reached from the begin and progress end callbacks. It marks the recording stopped, plays the
   * restore animation, then classifies the recording. With defaults mMinRecordTime is 10500 ms, so
   * a stop 10400 ms after the click reports RECORD_SHORT.
   */
  private void onActionEndAction() {
    long nowTime = System.currentTimeMillis();
    Log.d(TAG,"onActionEndAction; "+(nowTime - mTouchDown));
    isDone = true;
    isStart = false;
    startEndCircleAnimation();
    if (nowTime - mTouchDown < mMinRecordTime) {
      mRecordButtonListener.onEnd( RECORD_SHORT);
    } else {
      Log.d(TAG,"onActionEndAction; long");
      mRecordButtonListener.onEnd( NORMAL);
    }
  }

  /**
   * 开始动画：小圆缩小、大圆变大
   */
  private void startBeginCircleAnimation() {
    // Starts from the rest radii so repeated recordings do not compound the scaling. With radii of
    // 80 and 74 px, the outer grows to (int)(80 / 0.80) = 100, the full half side, and the inner
    // shrinks to (int)(74 * 0.80) = 59.
    reSetParameters();
    ValueAnimator innerAnimator = ValueAnimator.ofInt(mInnerCircleRadius, (int) (mInnerCircleRadius * SCALE_NUM));
    innerAnimator.setInterpolator(new LinearInterpolator());
    innerAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
      @Override
      public void onAnimationUpdate(ValueAnimator animation) {
        mInnerCircleRadius = (int) animation.getAnimatedValue();
        // A stop during this 200 ms animation cancels it, so the end callback takes the isDone
        // branch instead of starting progress.
        if (isDone) {
          animation.cancel();
        }
        // Only the inner listener invalidates; both animators belong to the same set, so this
        // redraw also shows the new outer radius.
        postInvalidate();
      }
    });
    ValueAnimator externalAnimator = ValueAnimator.ofInt(mExternalCircleRadius, (int) (mExternalCircleRadius / SCALE_NUM));
    externalAnimator.setInterpolator(new LinearInterpolator());
    externalAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
      @Override
      public void onAnimationUpdate(ValueAnimator animation) {
        mExternalCircleRadius = (int) animation.getAnimatedValue();
        if (isDone) {
          animation.cancel();
        }
      }
    });
    AnimatorSet animatorSet = new AnimatorSet();
    animatorSet.playTogether(innerAnimator, externalAnimator);
    animatorSet.setDuration(DURING_TIME);
    animatorSet.setInterpolator(new LinearInterpolator());
    animatorSet.start();
    animatorSet.addListener(new AnimatorListenerAdapter() {
      @Override
      public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        // A stop that arrives while the circles are growing ends here without calling onStart.
        if (isDone) {
          onActionEndAction();
          return;
        }
        startProgressAnimation();
        if(mRecordButtonListener !=null){
          mRecordButtonListener.onStart();
        }
      }
    });

  }

  private void startProgressAnimation() {
    // Sweeps linearly from 0 to 360 over mRecordTime, so the arc shows the share of the longest
    // recording used; halfway through a 120000 ms limit it stands at 180 degrees.
    ValueAnimator progressAnimator= ValueAnimator.ofFloat(0,360f);
    progressAnimator.setDuration(mRecordTime);
    progressAnimator.setInterpolator(new LinearInterpolator());
    progressAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
      @Override
      public void onAnimationUpdate(ValueAnimator animation) {
        // When stopped, the arc is cleared before the cancel, so the last frame draws no progress.
        mSweepAngle = isDone?0: (float)animation.getAnimatedValue();
        postInvalidate();
        if(null!=mRecordButtonListener){
          long nowTime = System.currentTimeMillis();
          mRecordButtonListener.onProgress(nowTime-mTouchDown);
        }
        if (isDone) {
          animation.cancel();
        }
      }
    });
    // onAnimationEnd runs both on natural completion and after the cancel triggered by isDone, so
    // a recording that reached progress ends through onActionEndAction either way.
    progressAnimator.addListener(new AnimatorListenerAdapter() {
      @Override
      public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        onActionEndAction();
      }
    });
    // Kept so onDetachedFromWindow can detect a running recording and cancel it without its
    // listeners.
    mProgressAnimator = progressAnimator;
    progressAnimator.start();
  }

  /**
   * 设置大小圆恢复到原始位置动画
   */
  private void startEndCircleAnimation() {
    // Resets to the rest radii, then animates from the scaled sizes back to them: 100 to 80 and 59
    // to 74 in the 200 px example.
    reSetParameters();
    ValueAnimator innerAnimator = ValueAnimator.ofInt((int) (mInnerCircleRadius * SCALE_NUM), mInnerCircleRadius);
    innerAnimator.setInterpolator(new LinearInterpolator());
    innerAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
      @Override
      public void onAnimationUpdate(ValueAnimator animation) {
        mInnerCircleRadius = (int) animation.getAnimatedValue();
        // If a new recording is armed before this finishes, isDone is false again and the restore
        // stops, so its updates do not overwrite the radii of the new begin animation.
        if (!isDone) {
          animation.cancel();
        }
        postInvalidate();
      }
    });
    ValueAnimator externalAnimator = ValueAnimator.ofInt((int) (mExternalCircleRadius / SCALE_NUM), mExternalCircleRadius);
    externalAnimator.setInterpolator(new LinearInterpolator());
    externalAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
      @Override
      public void onAnimationUpdate(ValueAnimator animation) {
        mExternalCircleRadius = (int) animation.getAnimatedValue();
        if (!isDone) {
          animation.cancel();
        }
      }
    });
    AnimatorSet animatorSet = new AnimatorSet();
    animatorSet.playTogether(innerAnimator, externalAnimator);
    animatorSet.setDuration(DURING_TIME);
    animatorSet.setInterpolator(new LinearInterpolator());
    animatorSet.start();
    animatorSet.addListener(new AnimatorListenerAdapter() {
      @Override
      public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        postInvalidate();
      }
    });

  }

  public void setRecordButtonListener(RecordButtonListener recordButtonListener) {
    mRecordButtonListener = recordButtonListener;
  }

  public void setTouchDelay(long touchDelay) {
    this.mTouchDelay = touchDelay;
  }

  public void setRecordTime(long recordTime) {
    this.mRecordTime = recordTime;
  }


  /**
   * Adds the touch delay and the begin animation time because elapsed time is measured from the
   * click, not from the start of progress: 10000 + 300 + 200 = 10500 ms by default. It uses the
   * delay set at call time, so setTouchDelay must come first.
   */
  public void setMinRecordTime(long minRecordTime) {
    this.mMinRecordTime = minRecordTime + mTouchDelay + DURING_TIME;
  }

}
