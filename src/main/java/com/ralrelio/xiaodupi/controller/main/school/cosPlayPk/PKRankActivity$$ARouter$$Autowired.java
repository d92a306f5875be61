/*
 * When ARouter injects PKRankActivity, fills its pkId from the launching intent's "id" string
 * extra. It fetches the SerializationService first, although only that plain string extra is read.
 */
package com.ralrelio.xiaodupi.controller.main.school.cosPlayPk;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class PKRankActivity$$ARouter$$Autowired implements ISyringe {
  public SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    PKRankActivity substitute = (PKRankActivity)target;
    substitute.pkId = substitute.getIntent().getStringExtra("id");
  }
}
