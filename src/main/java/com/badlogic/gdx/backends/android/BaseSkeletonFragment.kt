package com.badlogic.gdx.backends.android

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.ralrelio.component.base.fragment.BaseFragment
import java.lang.ref.WeakReference
import unnamed.RequestManager

/**
 * The app's base for a page that hosts the skeleton engine (a BaseFragment, as UserActivity hands
 * it on): the page's view is its binding's root, and requests go through a RequestManager on the
 * hosting activity.
 */
abstract class BaseSkeletonFragment : BaseFragment() {

    abstract val mBinding: ViewBinding

    lateinit var weakActivity: WeakReference<Activity>

    private var requests: RequestManager? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        weakActivity = WeakReference(requireActivity())
        requests = RequestManager(requireActivity())
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return mBinding.root
    }

    override fun onDestroy() {
        requests?.cancelRequests()
        super.onDestroy()
    }

    fun request(url: String, params: Map<*, *>, dataType: Class<*>?, showProgress: Boolean,
                cancelable: Boolean, successListener: RequestManager.SuccessListener) {
        requests?.requestData(url, params, dataType, showProgress, cancelable, successListener, null)
    }
}
