package com.ralrelio.xiaodupi.controller.main.common.notificationCenter

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.ralrelio.component.base.network.retrofit.BaseResponseObserver
import com.ralrelio.xiaodupi.model.base.NotificationItem
import com.ralrelio.xiaodupi.model.base.NotificationList
import unnamed.ApiService
import unnamed.BaseActivity2
import unnamed.ClickGuard
import unnamed.HttpClient
import unnamed.NotificationAdapter
import unnamed.PhotoAgreeListBinding
import unnamed.applyIoToMain

/**
 * The likes page that the likes row of the user notifications opens: under its title and back
 * button, the likes that others gave the user's posts, as the message center's rows
 * (getNotificationList of type "agree").
 */
class PhotoLikeListActivity : BaseActivity2() {

    private val bindingLazy by lazy(LazyThreadSafetyMode.NONE) { PhotoAgreeListBinding.inflate(layoutInflater) }
    override fun getBinding() = bindingLazy

    val adapter = NotificationAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.tvTitle.text = "收到的赞"
        binding.btnBack.setOnClickListener {
            if (ClickGuard.onClick(it)) return@setOnClickListener
            goBack()
        }
        binding.rvNotificationList.layoutManager = LinearLayoutManager(this)
        binding.rvNotificationList.adapter = adapter
        HttpClient.instance.create(ApiService::class.java)
            .getNotificationList(mapOf("type" to "agree"))
            .applyIoToMain()
            .subscribe(object : BaseResponseObserver<NotificationList>() {
                override fun onSuccess(data: NotificationList) {
                    adapter.setList(data.messageList.map { NotificationItem(it, "") })
                }
            })
    }
}
