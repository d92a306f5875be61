/*
 * Copies the routed "type" string extra from the launching intent into a FeedbackActivity's type
 * field, after looking up the router's SerializationService.
 */
package com.ralrelio.xiaodupi.controller.main.mine.settings;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class FeedbackActivity$$ARouter$$Autowired implements ISyringe {
  public SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    FeedbackActivity substitute = (FeedbackActivity)target;
    // getStringExtra returns null when the intent lacks the extra, which replaces the field's ""
    // default.
    substitute.type = substitute.getIntent().getStringExtra("type");
  }
}
