/*
 * Fills a PhotoPickLocalActivity's routed fields from its launch intent when ARouter injects it,
 * after first fetching a SerializationService that the copying itself does not use.
 */
package com.ralrelio.xiaodupi.controller.main.photo.photopick

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `PhotoPickLocalActivity$$ARouter$$Autowired`: ISyringe {
    var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        this.serializationService = ARouter.getInstance().navigation(
            SerializationService::class.java
        )
        val substitute = target as PhotoPickLocalActivity
        // A missing extra leaves the field's current value in place, such as its initial 1.
        substitute.extraMaxCount = substitute.intent.getIntExtra("extraMaxCount", substitute.extraMaxCount)
        // A missing extra yields null, which replaces the field's empty-list default.
        substitute.classifyList = substitute.intent.getSerializableExtra("classifyList") as ArrayList<String>?
        substitute.isUpload = substitute.intent.getBooleanExtra("isUpload", substitute.isUpload)

    }
}
