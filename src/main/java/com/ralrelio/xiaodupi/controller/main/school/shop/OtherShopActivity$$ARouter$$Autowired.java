/*
 * Fills OtherShopActivity.channelId from the Intent extra "id" when ARouter injects the activity,
 * which OtherShopActivity.onCreate does before it reads channelId.
 */
package com.ralrelio.xiaodupi.controller.main.school.shop;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class OtherShopActivity$$ARouter$$Autowired implements ISyringe {
  public SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    OtherShopActivity substitute = (OtherShopActivity)target;
    // getStringExtra gives null when there is no "id" extra, and in that case onCreate sends no
    // request.
    substitute.channelId = substitute.getIntent().getStringExtra("id");
  }
}
