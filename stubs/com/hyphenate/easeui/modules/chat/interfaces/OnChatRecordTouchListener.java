// Stand-in for EaseIMKit, the Hyphenate chat UI kit (no Maven registry serves it).
package com.hyphenate.easeui.modules.chat.interfaces;

import android.view.MotionEvent;
import android.view.View;

/**
 * Stand-in for EaseIMKit's voice-record touch listener: returning true consumes the touch.
 */
public interface OnChatRecordTouchListener {
    boolean onRecordTouch(View v, MotionEvent event);
}
