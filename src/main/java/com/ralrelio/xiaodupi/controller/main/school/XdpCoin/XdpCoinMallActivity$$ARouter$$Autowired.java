/*
 * Fills XdpCoinMallActivity's productId from the launching intent's "id" extra when ARouter
 * injects into it, after looking up the serialization service.
 */
package com.ralrelio.xiaodupi.controller.main.school.XdpCoin;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class XdpCoinMallActivity$$ARouter$$Autowired implements ISyringe {
  public SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    XdpCoinMallActivity substitute = (XdpCoinMallActivity)target;
    // The target must be an XdpCoinMallActivity; a missing extra sets productId to null, not
    // empty.
    substitute.productId = substitute.getIntent().getStringExtra("id");
  }
  
}
