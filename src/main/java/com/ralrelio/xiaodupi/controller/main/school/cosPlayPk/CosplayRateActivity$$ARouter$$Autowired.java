/*
 * Fills CosplayRateActivity's routed fields from its launch intent, using the keys named in their
 * @Autowired annotations. The int and boolean extras fall back to the field's current value, so a
 * missing extra leaves position at -1 and isTodayList at true. The three string extras take
 * getStringExtra's result directly, which is null for a missing key.
 */
package com.ralrelio.xiaodupi.controller.main.school.cosPlayPk;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class CosplayRateActivity$$ARouter$$Autowired implements ISyringe {
  public SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    CosplayRateActivity substitute = (CosplayRateActivity)target;
    substitute.position = substitute.getIntent().getIntExtra("position", substitute.position);
    substitute.isTodayList = substitute.getIntent().getBooleanExtra("date", substitute.isTodayList);
    substitute.contestId = substitute.getIntent().getStringExtra("id");
    substitute.userId = substitute.getIntent().getStringExtra("user_id");
    substitute.summary = substitute.getIntent().getStringExtra("summary");
    substitute.joinSelf = substitute.getIntent().getBooleanExtra("join_self", substitute.joinSelf);
  }
}
