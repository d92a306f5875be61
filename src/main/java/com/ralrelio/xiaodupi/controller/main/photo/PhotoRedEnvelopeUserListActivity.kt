package com.ralrelio.xiaodupi.controller.main.photo

import android.os.Bundle
import unnamed.BaseActivity2
import unnamed.ClickGuard
import unnamed.PhotoRedEnvelopeUserListBinding

/**
 * The page that a post's red envelope opens (PhotoRedEnvelopeId): its frame with the title and
 * back button; no call for the envelope's receivers is known.
 */
class PhotoRedEnvelopeUserListActivity : BaseActivity2() {

    private val bindingLazy by lazy(LazyThreadSafetyMode.NONE) { PhotoRedEnvelopeUserListBinding.inflate(layoutInflater) }
    override fun getBinding() = bindingLazy

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.titleView.text = "红包"
        binding.backButton.setOnClickListener {
            if (ClickGuard.onClick(it)) return@setOnClickListener
            goBack()
        }
    }
}
