/*
 * Fills CustomDecorationActivity.selectTab from the launching intent's "select_tab" string extra
 * when ARouter.inject runs in that activity's onCreate. The field is null when the extra is
 * absent. It also fetches SerializationService from ARouter.
 */
package com.ralrelio.xiaodupi.controller.main.mine.settings;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class CustomDecorationActivity$$ARouter$$Autowired implements ISyringe {
    public SerializationService serializationService;

    @Override
    public void inject(Object target) {
        this.serializationService = ARouter.getInstance().navigation(SerializationService.class);
        CustomDecorationActivity substitute = (CustomDecorationActivity) target;
        substitute.selectTab = substitute.getIntent().getStringExtra("select_tab");
    }
}
