package com.evtetro.android.router.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 可选属性require(boolean), 表示这个参数是不是必传的, 默认是false, 也就是不必传
 * defaults, 表示默认值(非必传的参数, 在没传时, 使用defaults当作默认值)
 */
@Documented
@Inherited
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.PARAMETER})
public @interface Param {
    //param name
    String value();

    //param required
    boolean require() default false;

    //param default value
    String defaults() default "null";
}
