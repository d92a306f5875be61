package com.ralrelio.xiaodupi.controller.main.common.notificationCenter

import android.os.Bundle
import unnamed.BaseActivity2
import unnamed.ClickGuard
import unnamed.PhotoAgreeListBinding

/**
 * The likes page that the likes row of the user notifications opens: the page's frame with its
 * title and back button; no list call for its rows is known.
 */
class PhotoLikeListActivity : BaseActivity2() {

    private val bindingLazy by lazy(LazyThreadSafetyMode.NONE) { PhotoAgreeListBinding.inflate(layoutInflater) }
    override fun getBinding() = bindingLazy

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.tvTitle.text = "收到的赞"
        binding.btnBack.setOnClickListener {
            if (ClickGuard.onClick(it)) return@setOnClickListener
            goBack()
        }
    }
}
