package com.evtetro.android.router.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 属性export(boolean), 表示是否外部可调用, 默认是true, 也就是可外部调用
 */
@Documented
@Inherited
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD})
public @interface Path {
    //path
    String value();

    //是否外部可调用
    boolean export() default true;
}
