package com.evtetro.android.listener;

import android.view.View;

/**
 * 定义公共接口
 * 传递 条目对象 实体类
 * view 用来处理不同子 view 的事件
 * type 可以用来定义很多不同的事件
 *
 */
public interface OnEvent {

    /**
     * Senders and receivers must agree on the actual class of bean for each type value.
     */
    void callback(View view, int type, Object bean);
}
