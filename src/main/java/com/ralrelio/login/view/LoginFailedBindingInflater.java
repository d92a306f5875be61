/*
 * Wraps LoginFailedBinding.inflate as a Kotlin one-argument function object, so it can be handed
 * over as a Function1 from LayoutInflater to binding. invoke casts its argument to LayoutInflater
 * and calls inflate. getName, getOwner and getSignature give the reflection data for that function
 * reference. INSTANCE is the shared object, and the constructor passes arity 1.
 */
package com.ralrelio.login.view;

import android.view.LayoutInflater;

import kotlin.jvm.functions.Function1;
import kotlin.reflect.KDeclarationContainer;
import kotlin.jvm.internal.FunctionReference;
import unnamed.LoginFailedBinding;
import kotlin.jvm.internal.Reflection;

public final class LoginFailedBindingInflater extends FunctionReference implements Function1 {
    public static final LoginFailedBindingInflater INSTANCE = new LoginFailedBindingInflater();

    @Override
    public final String getName() {
        return "inflate";
    }

    @Override
    public final KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(LoginFailedBinding.class);
    }

    @Override
    public final String getSignature() {
        return "inflate(Landroid/view/LayoutInflater;)Lcom/ralrelio/login/databinding/DialogLoginFailedBinding;";
    }

    @Override
    public final Object invoke(Object inflater) {
        return LoginFailedBinding.inflate((LayoutInflater) inflater);
    }

    public LoginFailedBindingInflater() {
        super(1);
    }
}
