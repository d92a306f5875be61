/*
 * Injects routing parameters into a ContradictActivity. inject first fetches the serialization
 * service, then copies the launching intent's "id" extra into caseId. The argument must be a
 * ContradictActivity, or the cast fails.
 */
package com.ralrelio.xiaodupi.controller.main.independent.tribunal;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ContradictActivity$$ARouter$$Autowired implements ISyringe {
    public SerializationService serializationService;

    @Override
    public void inject(Object obj) {
        this.serializationService = ARouter.getInstance().navigation(SerializationService.class);
        ContradictActivity contradictActivity = (ContradictActivity) obj;
        contradictActivity.caseId = contradictActivity.getIntent().getStringExtra("id");
    }
}
