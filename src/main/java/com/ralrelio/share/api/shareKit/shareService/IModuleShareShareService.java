/*
 * Defines the sharing service as an ARouter IProvider, so callers get an implementation by route
 * rather than by class. The shareContent family takes the same base arguments (thumbnail, title,
 * subtitle, screen orientation as an int, shareID, source model, bitmap, item list, colour flag).
 * Each variant adds a callback, a shareFrom tag, or both. A ShareListener can be registered once
 * through setShareListener, or passed per call to share.
 */
package com.ralrelio.share.api.shareKit.shareService;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.ralrelio.component.base.model.IModel;

import java.util.List;

import unnamed.BaseShareController;
import unnamed.LoginPlatform;
import unnamed.ShareCallback;
import unnamed.ShareContentType;
import unnamed.ShareListener;

/**
 * 抽象的分享服务类
 */
public interface IModuleShareShareService extends IProvider {

    void init(Context context);

    /**
     * share receives its own listener per call instead of using this one.
     */
    void setShareListener(ShareListener shareListener);

    boolean canShare(Context context, LoginPlatform loginPlatform);

    /**
     * The platform comes in as a LoginPlatform, not as the String shareID the share methods take.
     */
    void recordShare(LoginPlatform shareID);


    /**
     * 根据平台获取分享控制器
     */
    BaseShareController createShareController(LoginPlatform loginPlatform);

    /**
     * 集成分享功能
     */
    void shareContent(Activity activity, String thumbnailUrl, String title,
                      String subTitle, int screenOri, String shareID,
                      IModel shareSource, Bitmap bitmap, List<ShareContentType> itemList
            , boolean isFromColor);

    /**
     * Adds a message, a needShowSwitch flag and a ShareCallback to the shareContent arguments, in
     * that order.
     */
    void shareContentWithCallback(Activity activity, String thumbnailUrl, String title,
                                  String subTitle, int screenOri, String shareID,
                                  IModel shareSource, Bitmap bitmap, List<ShareContentType> itemList
            , boolean isFromColor, String message, boolean needShowSwitch, ShareCallback shareCallback);

    void shareContentWithTag(Activity activity, String thumbnailUrl, String title,
                             String subTitle, int screenOri, String shareID,
                             IModel shareSource, Bitmap bitmap, List<ShareContentType> itemList
            , boolean isFromColor, String shareFrom);

    /**
     * Here needShowSwitch comes before message, the reverse of shareContentWithCallback, so
     * positional calls must follow this order.
     */
    void shareContentWithTagAndCallback(Activity activity, String thumbnailUrl, String title,
                                        String subTitle, int screenOri, String shareID,
                                        IModel shareSource, Bitmap bitmap, List<ShareContentType> itemList
            , boolean isFromColor, String shareFrom, boolean needShowSwitch, String message, ShareCallback shareCallback);

    /**
     * Unlike the other share methods, screenOri is a String here, and a single ShareContentType
     * replaces the item list.
     */
    void share(Activity activity, String shareDesc, String detailUrl, int resourceID,
               String screenOri, ShareListener shareListener, ShareContentType contentType);

    /**
     * 单item分享
     */
    void shareSingleItem(Activity activity, String imgUrl, String title,
                         String subTitle, int screenOriention, String shareID,
                         IModel shareSource, Bitmap bitmap, ShareContentType shareItem, String shareElementName, String shareFrom);

}
