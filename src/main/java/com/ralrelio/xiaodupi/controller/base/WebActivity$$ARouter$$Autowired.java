/*
 * Copies the "flag" and "webUrl" string extras of a WebActivity's launching intent into its
 * matching fields when ARouter calls inject, after fetching ARouter's SerializationService into a
 * field.
 */
package com.ralrelio.xiaodupi.controller.base;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class WebActivity$$ARouter$$Autowired implements ISyringe {
  public SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    WebActivity substitute = (WebActivity)target;
    substitute.flag = substitute.getIntent().getStringExtra("flag");


    substitute.webUrl = substitute.getIntent().getStringExtra("webUrl");

  }
}
