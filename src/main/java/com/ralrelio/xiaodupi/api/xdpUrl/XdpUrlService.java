/*
 * Answers the URL service route by opening the given link inside the app's own web activity.
 */
package com.ralrelio.xiaodupi.api.xdpUrl;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;

/**
 * Opens a link in the app's web page.
 */
@Route(path = "/chs/XdpUrlService")
public class XdpUrlService implements IModuleXdpUrlService {

    @Override
    public void openUrl(Context context, String url) {
        // Navigates through ARouter to /chs/WebActivity with the link passed as the string extra
        // "webUrl".
        ARouter.getInstance().build("/chs/WebActivity").withString("webUrl", url).navigation(context);
    }

    @Override
    public void init(Context context) {
    }
}
