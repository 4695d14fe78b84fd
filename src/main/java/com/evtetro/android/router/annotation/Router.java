/*
 * Declares the runtime-visible class annotation whose value RouterSpec reads as the module name of
 * a router object.
 */
package com.evtetro.android.router.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Inherited
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE})
public @interface Router {
    //module
    String value();
}
