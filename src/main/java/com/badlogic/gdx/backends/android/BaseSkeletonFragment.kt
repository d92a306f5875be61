package com.badlogic.gdx.backends.android

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import java.lang.ref.WeakReference
import unnamed.RequestManager

/**
 * The app's base for a page that hosts the skeleton engine: the page's view is its binding's
 * root, and requests go through a RequestManager on the hosting activity.
 */
abstract class BaseSkeletonFragment : AndroidFragmentApplication() {

    abstract val mBinding: ViewBinding

    lateinit var weakActivity: WeakReference<Activity>

    private var presenter: RequestManager? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        weakActivity = WeakReference(requireActivity())
        presenter = RequestManager(requireActivity())
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return mBinding.root
    }

    override fun onDestroy() {
        presenter?.cancelRequests()
        super.onDestroy()
    }

    fun request(url: String, params: Map<*, *>, dataType: Class<*>?, showProgress: Boolean,
                cancelable: Boolean, successListener: RequestManager.SuccessListener) {
        presenter?.requestData(url, params, dataType, showProgress, cancelable, successListener, null)
    }
}
