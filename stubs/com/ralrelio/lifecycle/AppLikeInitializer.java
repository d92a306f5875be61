// Stand-in for the lifecycle framework's Gradle plugin (build tooling, not usable with Maven), which registers the
// proxies that its annotation processor generated (com.ralrelio.lifecycle.apt.proxy, present in the sources) so
// that each module's AppLike takes part in the application's start. Run by SampleApplicationLike.onCreate on each
// start of the application, it lists the proxies from the class path and hands each the application's onCreate,
// higher priority first.
package com.ralrelio.lifecycle;

import android.app.Application;
import android.content.Context;

import androidx.startup.Initializer;

import com.alibaba.android.arouter.register.RouteRegistryInitializer;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.AppLike;

public class AppLikeInitializer implements Initializer<List<AppLike>> {
    private static final String PROXIES = "com.ralrelio.lifecycle.apt.proxy";

    @Override
    public List<AppLike> create(Context context) {
        List<AppLike> appLikes = new ArrayList<>();
        try {
            for (String name : RouteRegistryInitializer.classesOf(getClass().getClassLoader(), PROXIES)) {
                Class<?> c = Class.forName(name);
                if (AppLike.class.isAssignableFrom(c)) {
                    appLikes.add((AppLike) c.getDeclaredConstructor().newInstance());
                }
            }
        } catch (IOException | ReflectiveOperationException e) {
            throw new IllegalStateException("cannot load the lifecycle proxies", e);
        }
        appLikes.sort((a, b) -> Integer.compare(b.getPriority(), a.getPriority()));
        for (AppLike appLike : appLikes) {
            appLike.onCreate((Application) context.getApplicationContext());
        }
        return appLikes;
    }

    @Override
    public List<Class<? extends Initializer<?>>> dependencies() {
        return Collections.emptyList();
    }
}
