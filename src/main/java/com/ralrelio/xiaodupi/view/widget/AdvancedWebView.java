/*
 * Wraps an X5 WebView so that one Listener hears page events whichever WebViewClient the caller
 * installs. setWebViewClient wraps the given client in a forwarding client. That client notifies
 * the listener first and then hands each callback to the given client. Downloads go to the
 * listener alone. The listener comes from the Context when it implements Listener; otherwise the
 * public field stays null unless assigned directly, and no events are reported.
 */
package com.ralrelio.xiaodupi.view.widget;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.ViewGroup;

import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.sdk.DownloadListener;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * The web pages' view (X5): tells its Listener, the hosting activity when it is one, of page starts, loads, errors,
 * link requests and downloads, whatever client the activity sets.
 */
public class AdvancedWebView extends WebView {
    public Listener listener;

    public AdvancedWebView(Context context) {
        super(context);
        if (context instanceof Listener) {
            listener = (Listener) context;
        }
        // JavaScript and DOM storage are switched on for every instance at construction.
        getSettings().setJavaScriptEnabled(true);
        getSettings().setDomStorageEnabled(true);
        setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength) {
                if (listener != null) {
                    listener.onDownloadRequested(url, userAgent, contentDisposition, mimeType, contentLength);
                }
            }
        });
    }

    /**
     * The client passed in must not be null, because every forwarded callback calls it.
     */
    @Override
    public void setWebViewClient(final WebViewClient client) {
        super.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // The listener runs before the caller's client in each forwarded callback.
                if (listener != null) {
                    listener.onPageStarted(url, favicon);
                }
                client.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                if (listener != null) {
                    listener.onPageLoaded(url);
                }
                client.onPageFinished(view, url);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                if (listener != null) {
                    listener.onPageError(errorCode, description, failingUrl);
                }
                client.onReceivedError(view, errorCode, description, failingUrl);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (listener != null) {
                    listener.onUrlRequested(url);
                }
                // The listener hears of every navigation, but only the caller's client decides
                // whether loading is overridden.
                return client.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // SSL errors go to the caller's client only; the listener is not told.
                client.onReceivedSslError(view, handler, error);
            }
        });
    }

    /** No file chooser is opened by this view, so no result is waited for. */
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
    }

    /**
     * Removed from its parent first, so the view has left the tree before destroy releases it. The
     * view must not be used after this.
     */
    public void onDestroy() {
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        removeAllViews();
        destroy();
    }

    public interface Listener {
        void onPageStarted(String url, Bitmap favicon);

        void onPageLoaded(String url);

        void onPageError(int errorCode, String description, String failingUrl);

        void onDownloadRequested(String url, String userAgent, String contentDisposition, String mimeType, long contentLength);

        void onUrlRequested(String url);
    }
}
