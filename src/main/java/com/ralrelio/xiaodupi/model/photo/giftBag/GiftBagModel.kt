/*
 * Holds one gift bag parsed from JSON and also acts as an expandable list node. Its child nodes
 * are GiftShowDetailResult items added through addChildren. getItemType gives every bag the same
 * view type. enableExpand uses the type string to decide whether the node may open or close.
 */
package com.ralrelio.xiaodupi.model.photo.giftBag

import com.ralrelio.xiaodupi.model.sign.GiftShowDetailResult
import unnamed.JsonField
import com.chad.library.adapter.base.entity.node.BaseExpandNode
import com.chad.library.adapter.base.entity.node.BaseNode

/**
 * 礼包信息
 * @param id 礼包ID
 * @param typeId
 * @param type 类型
 * @param image 礼包显示图片
 * @param jumpUri 跳转链接
 * @param isRed 是否显示红点
 */
data class GiftBagModel(
    @JsonField("id")
    var id : String,
    @JsonField("type_id")
    val typeId : String,
    @JsonField("type")
    var type : String,
    @JsonField("image")
    val image : String,
    @JsonField("jump_uri")
    val jumpUri : String,
    @JsonField("is_red")
    var isRed : Boolean
): BaseExpandNode() {
    /**
     * 子节点, 默认为空
     */
    override var childNode : MutableList<BaseNode> = mutableListOf()

    /**
     * item类型
     */
    fun getItemType(): Int {
        // This value is the same for every type, so pay and banner bags share one item type.
        return ITEM_TYPE_GIFT_BAG
    }

    /**
     * 添加子集合
     */
    fun addChildren(data : GiftShowDetailResult) {
        // 反序列化时可能跳过构造, 列表可能为空
        if (childNode == null) {
            childNode = mutableListOf()
        }
        // Children keep the order they were added in, and adding the same result twice gives two
        // children.
        childNode.add(data)
    }

    /**
     * 是否开启打开关闭
     * > 限时与banner类型不打开关闭
     */
    fun enableExpand() : Boolean {
        // Any other string returns true, including TYPE_BENEFIT or an unknown type; for example
        // "banner" returns false.
        return this.type != TYPE_PAY && this.type != TYPE_BANNER
    }

    companion object{

        /**
         * 礼包
         */
        const val ITEM_TYPE_GIFT_BAG = 100
        /**
         * 礼包详情
         */
        const val ITEM_TYPE_GIFT_BAG_DETAIL = 101
        /**
         * 限时
         */
        const val TYPE_PAY = "pay_gift_bag"
        /**
         * 福利
         */
        const val TYPE_BENEFIT = "benefit"
        /**
         * banner样式
         */
        const val TYPE_BANNER = "banner"
    }


}
