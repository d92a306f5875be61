package com.ralrelio.xiaodupi.controller.im.venus.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * The IResponseAdapter that handles a Venus request's reply inside the IM service.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface ResponseAdapter {
    Class<?> value();
}
