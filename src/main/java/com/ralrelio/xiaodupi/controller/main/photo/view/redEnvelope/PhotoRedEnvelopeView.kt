/*
 * Shows a photo's red packet as a custom layout and lets the user claim it. Construction inflates
 * the layout, binds the child views and wires a root click that opens the receiver list. setData
 * renders the expiry state, the receive button image, up to maxItemCount receiver rows and the
 * empty state. clickReceiveBtn checks the packet's limits, sends the claim request and, on
 * success, updates the same RedPacket and calls setData again. setData must run before either
 * click handler fires, because both use redPacket with !!.
 */
package com.ralrelio.xiaodupi.controller.main.photo.view.redEnvelope

import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick

import com.ralrelio.component.base.activity.BaseActivity
import com.ralrelio.component.base.widget.button.ScaleButton
import com.ralrelio.xiaodupi.controller.main.chat.friend.view.OpenRedEnvelopeDialog
import com.ralrelio.xiaodupi.controller.main.photo.PhotoRedEnvelopeUserListActivity
import com.ralrelio.xiaodupi.model.photo.PacketUser
import com.ralrelio.xiaodupi.model.photo.newPhoto.RedPacket

import org.json.JSONObject

import unnamed.ChatRouter
import unnamed.ClickGuard
import unnamed.DeviceUtils
import unnamed.DrawableRes
import unnamed.LayoutIds
import unnamed.PrefsUtil
import unnamed.RequestManager
import unnamed.StringRes
import unnamed.StyleRes
import unnamed.ToastHelper
import unnamed.UserUtils

/**
 * The context must be a BaseActivity, because init casts it and all requests, toasts and
 * navigation go through that activity.
 */
class PhotoRedEnvelopeView constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    RelativeLayout(context, attrs, defStyleAttr) {

    @BindView(6324)
    lateinit var rlRoot: ConstraintLayout

    @BindView(5561)
    lateinit var ivRedPacket: View

    @JvmField
    @BindView(6171)
    var receiveBtn: ScaleButton? = null

    @JvmField
    @BindView(5659)
    var ivExpire: ImageView? = null

    @JvmField
    @BindView(5592)
    var ivArrow: ImageView? = null

    @JvmField
    @BindView(6992)
    var tvNoddata: TextView? = null

    @JvmField
    @BindView(5866)
    var llContent: LinearLayout? = null

    /**
     * This is null until setData is called.
     */
    private var redPacket: RedPacket? = null
    /**
     * This caps the receiver rows drawn by setData. It is 5 by default and raised to 10 on tablets
     * in initView.
     */
    private var maxItemCount = 5
    private val activity: BaseActivity

    init {
        // The activity must be assigned before initView runs, because initView inflates through
        // it. A context of another type throws ClassCastException here.
        activity = context as BaseActivity
        initView()
    }

    private fun initView() {
        val service = activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Inflating with attachToRoot true makes the layout's views children of this view, so
        // ButterKnife.bind on the next line can find them.
        service.inflate(LayoutIds.photo_red_envelope_view, this, true)
        ButterKnife.bind(this)

        receiveBtn!!.setGrayOnDisabled(false)
        if (DeviceUtils.isTablet(activity)) {
            maxItemCount = 10
        }
        rlRoot.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // When the guard returns true, the click is dropped.
                if (ClickGuard.onClick(v)) {
                    return
                }
                var intent : Intent = Intent(activity, PhotoRedEnvelopeUserListActivity::class.java)
                intent.putExtra("PhotoRedEnvelopeId", redPacket!!.id)
                activity.startActivity(intent)

            }

        })

    }

    /**
     * The checks run in this order: exhausted, already received, then friend-only. For example,
     * with num 10 and receiveNum 10 the exhausted toast shows even if some gold is left.
     */
    @OnClick(6171)
    fun clickReceiveBtn() {
        if (redPacket!!.receiveNum >= redPacket!!.num || redPacket!!.receiveGold >= redPacket!!.gold) {
            ToastHelper.show(activity, context.getString(StringRes.red_packet_none))
        } else {
            if (redPacket!!.isReceived) {
                ToastHelper.show(activity, context.getString(StringRes.leave_to_others))
            } else {
                if (redPacket!!.isFriendOnly) {
                    // The packet owner passes the friend-only check even when not a friend.
                    if (!redPacket!!.isFriend && redPacket?.userInfo?.uid != UserUtils.userId2){
                        ToastHelper.show(activity, context.getString(StringRes.get_only_friend))
                        return
                    }
                }


                val params: MutableMap<String, Any> = HashMap()
                // The server receives the packet id under the key channel_id.
                params["channel_id"] = redPacket!!.id
                activity.startRequest(
                    "chsPhoto/receivePhotoRedPacket",
                    params,
                    JSONObject::class.java,
                    true, true,
                    RequestManager.SuccessListener { dataEntity ->
                        var resultJson = dataEntity as JSONObject
                        // optInt yields 0 when the response has no gold field.
                        val gold = resultJson.optInt("gold")
                        var dialog = OpenRedEnvelopeDialog(activity, StyleRes.DialogTheme)
                        dialog.show()
                        dialog.showResult(gold, "\u201d\u55d6\u201c\u7684\u4e00\u4e0b\u62a2\u5230\u4e86\u7ea2\u5305\uff01")
                        redPacket!!.bestUid = resultJson.optString("best_uid")
                        redPacket!!.isReceived = true


                        // The local receiver list and view are refreshed only when cached user
                        // info exists. The claimed gold is added to the user's balance either way.
                        val userInfo = UserUtils.getUserInfo()

                        if (userInfo != null) {
                            var packetUser = PacketUser(userInfo.uid,gold,userInfo)
                            // Inserting at index 0 puts the current user first, so the new row
                            // stays visible under the maxItemCount cap.
                            redPacket!!.receiveList.add(0,packetUser)
                            setData(redPacket!!)
                        }
                        UserUtils.addGold(gold)
                    })
            }
        }
    }

    fun setData(packetInfo: RedPacket) {
        this.redPacket = packetInfo
        // the stored server time offset is in seconds
        val timeDiff: Long = (PrefsUtil.get(
            context, "PreferenceTimeDiff",
            0L
        ) as Number).toLong() * 1000
        val nowTime = System.currentTimeMillis() + timeDiff
        val expireTime = packetInfo.expireDatetime.time

        // The comparison is strict, so at exactly the expiry instant the packet still counts as
        // active.
        if (nowTime > expireTime) {
            receiveBtn!!.visibility = View.INVISIBLE
            ivExpire!!.visibility = View.VISIBLE
        } else {
            receiveBtn!!.visibility = View.VISIBLE
            ivExpire!!.visibility = View.INVISIBLE
            // The exhausted image takes precedence over the already-received image.
            if (packetInfo.receiveNum >= packetInfo.num ||
                packetInfo.receiveGold >= packetInfo.gold
            ) {
                receiveBtn!!.setDrawable(DrawableRes.btn_xiaozhishi_liaotian_qianghongbao_wan)
            } else if (packetInfo.isReceived) {
                receiveBtn!!.setDrawable(DrawableRes.btn_xiaozhishi_liaotian_qianghongbao_hui)
            }
        }

        // Rows are rebuilt on every call, so repeated setData calls after a claim do not stack
        // duplicate rows.
        llContent!!.removeAllViews()
        // This is the smaller of the cap and the list size. For example, 3 receivers with a cap of
        // 5 gives 3 rows, and 12 receivers on a tablet gives 10.
        var showCount = maxItemCount
        if (packetInfo.receiveList.size < showCount) {
            showCount = packetInfo.receiveList.size
        }
        for (index in 0 until showCount) {
            val itemView = PhotoRedEnvelopeItemView(activity)
            llContent!!.addView(itemView)
            itemView.setBestUid(packetInfo.bestUid)
            itemView.setData(packetInfo.receiveList[index])

            itemView.setOnClickAvatarListener(object: PhotoRedEnvelopeItemView.OnAvatarClickListener{
                override fun onClick() {
                    // The loop's index is captured per iteration, so each row opens its own
                    // receiver's page.
                    ChatRouter.openUserPage(context,packetInfo.receiveList[index].uid)
                }

            })
        }
        tvNoddata?.let {
            it.text =  "${packetInfo.userInfo?.nickName}\u7684\u7ea2\u5305"
        }


        // With no receivers, the label and the red packet image show. Otherwise, the arrow shows.
        if (packetInfo.receiveList.size > 0){
            ivArrow!!.visibility = View.VISIBLE
            tvNoddata!!.visibility = View.INVISIBLE
            ivRedPacket.visibility = View.INVISIBLE
        }else{
            ivArrow!!.visibility = View.INVISIBLE
            tvNoddata!!.visibility = View.VISIBLE
            ivRedPacket.visibility = View.VISIBLE
        }


    }
}
