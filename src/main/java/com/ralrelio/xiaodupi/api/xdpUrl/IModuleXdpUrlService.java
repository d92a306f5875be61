package com.ralrelio.xiaodupi.api.xdpUrl;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * The app's service at "/chs/XdpUrlService" that opens a link (a crowdfunding page) for the
 * share module.
 */
public interface IModuleXdpUrlService extends IProvider {
    void openUrl(Context context, String url);
}
