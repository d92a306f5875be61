/*
 * Registers an OkHttp-based loader so that Glide fetches GlideUrl images through its own client.
 * That client has 20-second connect, read, write and whole-call timeouts, a logging interceptor
 * and the shared SSL setup from SslConfigurator.
 */
package com.ralrelio.component.base.utils.imageLoader.glide;

import android.content.Context;

import java.io.InputStream;
import java.util.concurrent.TimeUnit;

import com.bumptech.glide.Glide;
import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.bumptech.glide.module.AppGlideModule;

import com.bumptech.glide.load.model.GlideUrl;
import unnamed.LoggingInterceptor;
import okhttp3.OkHttpClient;
import com.bumptech.glide.Registry;
import unnamed.SslConfigurator;

@GlideModule
public class GlideConfiguration extends AppGlideModule {
    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
        OkHttpClient.Builder okHttpClientBuilder = new OkHttpClient.Builder();
        okHttpClientBuilder.connectTimeout(20000L, TimeUnit.MILLISECONDS);
        okHttpClientBuilder.readTimeout(20000L, TimeUnit.MILLISECONDS);
        okHttpClientBuilder.writeTimeout(20000L, TimeUnit.MILLISECONDS);
        okHttpClientBuilder.callTimeout(20000L, TimeUnit.MILLISECONDS);
        okHttpClientBuilder.addInterceptor(new LoggingInterceptor(1));
        // This is applied to the builder before build(), because the built client takes no further
        // builder changes.
        SslConfigurator.getInstance().apply(okHttpClientBuilder);
        OkHttpClient client = okHttpClientBuilder.build();
        // append adds this loader for GlideUrl to InputStream after any loaders already
        // registered, rather than replacing them.
        registry.append(GlideUrl.class, InputStream.class, new OkHttpUrlLoader.Factory(client));
    }
}
