package com.ralrelio.login.view;

import android.view.LayoutInflater;

import unnamed.BindingInflater;
import unnamed.KCallable2;
import unnamed.LambdaBase;
import unnamed.LoginFailedBinding;
import unnamed.ReflectionHelper;

/**
 * A function object for LoginFailedBinding.inflate. getName, getOwner and getSignature describe
 * that method for reflection.
 */
public final class LoginFailedBindingInflater extends LambdaBase implements BindingInflater<LayoutInflater, LoginFailedBinding> {
    public static final LoginFailedBindingInflater INSTANCE = new LoginFailedBindingInflater();

    @Override
    public final String getName() {
        return "inflate";
    }

    @Override
    public final KCallable2 getOwner() {
        return ReflectionHelper.getOrCreateKotlinClass(LoginFailedBinding.class);
    }

    @Override
    public final String getSignature() {
        // JVM descriptor form: one LayoutInflater parameter, returning the binding class.
        return "inflate(Landroid/view/LayoutInflater;)Lcom/ralrelio/login/databinding/DialogLoginFailedBinding;";
    }

    @Override
    public final LoginFailedBinding inflate(LayoutInflater inflater) {
        return LoginFailedBinding.inflate(inflater);
    }

    public LoginFailedBindingInflater() {
        // Arity 1 matches the single LayoutInflater argument.
        super(1);
    }
}
