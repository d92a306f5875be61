/*
 * The three tabs are fixed pairs of type key and view id. Tapping one calls selectType, which does
 * nothing until the mall index arrives from the request started in onCreate. On success the index
 * is parsed, kept, and its default type selected. Each type's list fragment is made on its first
 * selection and added to the one container; later switches only show or hide fragments in a single
 * transaction.
 */
package com.ralrelio.xiaodupi.controller.main.photo.shopMall

import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Route
import com.ralrelio.xiaodupi.R
import com.ralrelio.xiaodupi.model.shopMall.MallIndex
import org.json.JSONObject
import unnamed.BaseActivity
import unnamed.ClickGuard
import unnamed.JsonParser
import unnamed.RequestManager
import unnamed.TaskRedDotManager

/**
 * The shop mall that the feed header's shop button opens: a tab for each goods type, each showing
 * its ShopGoodsListFragment with the sub types of the mall index (xdpShop/getMallIndex).
 */
@Route(path = "/chs/ShopMallActivity")
class ShopMallActivity : BaseActivity(), ShopGoodsListFragment.ShopFragmentListener {

    /**
     * Types are matched by key only: a defaultType missing from this list still gets a fragment,
     * but no tab is marked selected.
     */
    private val tabs = listOf("cloth" to R.id.tabCloth, "emoji" to R.id.tabEmoji, "activity" to R.id.tabActivity)
    /**
     * One fragment per type, kept across switches, so a type's list is built once.
     */
    private val fragments = hashMapOf<String, ShopGoodsListFragment>()
    private var mallIndex: MallIndex? = null

    override fun getLayoutId() = R.layout.activity_shop_mall

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        tabs.forEach { (type, id) -> findViewById<View>(id).setOnClickListener { selectType(type) } }
        findViewById<View>(R.id.back_btn).setOnClickListener { if (!ClickGuard.onClick(it)) finish() }
        sendRequest("xdpShop/getMallIndex", HashMap<String, Any>(), JSONObject::class.java, RequestManager.SuccessListener {
            val index = JsonParser.getInstance().fromJson(it.toString(), MallIndex::class.java)
            mallIndex = index
            selectType(index.defaultType)
        })
    }

    fun selectType(type: String) {
        // Taps before the index loads are dropped, not queued.
        val index = mallIndex ?: return
        tabs.forEach { (t, id) -> findViewById<TextView>(id).isSelected = t == type }
        val transaction = supportFragmentManager.beginTransaction()
        // Hiding every existing fragment before showing or adding one leaves exactly one visible.
        // Going from cloth to emoji hides cloth and adds emoji; going back hides both and shows
        // cloth again.
        fragments.values.forEach { transaction.hide(it) }
        val fragment = fragments[type]
        if (fragment != null) {
            transaction.show(fragment)
        } else {
            fragments[type] = ShopGoodsListFragment.Builder().apply {
                goodsType = type
                activity = this@ShopMallActivity
                subTypes = index.getSubTypeList(type)
            }.build().also { transaction.add(R.id.flGoodsList, it) }
        }
        // Lets a selection made from the response still commit if the activity has already saved
        // its state; that change is then left out of the saved state.
        transaction.commitAllowingStateLoss()
    }

    /** Every sub tab of the type has been seen: the type's red dot goes. */
    override fun onGoodsListRefresh(type: String) {
        // "emoji", and any type other than "cloth" or "activity", clears the SHOP_EXPRESSION dot.
        val redDot = when (type) {
            "cloth" -> TaskRedDotManager.RedDotType.SHOP_CLOTH
            "activity" -> TaskRedDotManager.RedDotType.SHOP_ACTIVITY
            else -> TaskRedDotManager.RedDotType.SHOP_EXPRESSION
        }
        TaskRedDotManager.getInstance().setCount(redDot, 0)
    }
}
