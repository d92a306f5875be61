package com.ralrelio.xiaodupi.controller.im.venus.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * The command (TCP) or path (HTTP) of a Venus request, such as "user.BatchGetUserInfo".
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface Method {
    String value();
}
