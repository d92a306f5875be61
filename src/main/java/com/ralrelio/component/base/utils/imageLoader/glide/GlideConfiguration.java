package com.ralrelio.component.base.utils.imageLoader.glide;

import android.content.Context;

import java.io.InputStream;
import java.util.concurrent.TimeUnit;

import unnamed.BaseGlideModule;
import com.bumptech.glide.load.model.GlideUrl;
import unnamed.ImageManager;
import unnamed.LoggingInterceptor;
import okhttp3.OkHttpClient;
import unnamed.OkHttpUrlLoader;
import com.bumptech.glide.Registry;
import unnamed.SslConfigurator;

public class GlideConfiguration extends BaseGlideModule {
    @Override
    public void registerComponents(Context context, ImageManager glide, Registry registry) {
        OkHttpClient.Builder okHttpClientBuilder = new OkHttpClient.Builder();
        // Each phase is capped at 20 s. The call timeout also caps the whole request at 20 s.
        okHttpClientBuilder.connectTimeout(20000L, TimeUnit.MILLISECONDS);
        okHttpClientBuilder.readTimeout(20000L, TimeUnit.MILLISECONDS);
        okHttpClientBuilder.writeTimeout(20000L, TimeUnit.MILLISECONDS);
        okHttpClientBuilder.callTimeout(20000L, TimeUnit.MILLISECONDS);
        okHttpClientBuilder.addInterceptor(new LoggingInterceptor(1));
        // SSL settings are applied before build(), so the built client includes them.
        SslConfigurator.getInstance().apply(okHttpClientBuilder);
        OkHttpClient client = okHttpClientBuilder.build();
        registry.append(GlideUrl.class, InputStream.class, new OkHttpUrlLoader.Factory(client));
    }
}
