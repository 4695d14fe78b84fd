package com.evtetro.android.eugo.activity.router;

/**
 * 路由链接
 */
public enum RouterUrl {
    /**
     * An enum with no constants cannot be instantiated, so only static members belong here.
     */
    ;//禁止实例化
}
