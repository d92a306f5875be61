/*
 * Binds the author row of a photo share item (name, avatar, signature, time and red-packet marker)
 * inside a timeline adapter, and handles taps on its share button and avatar. Tapping share stores
 * the item's share key and photo id in fields, opens a share dialog whose menu depends on
 * ownership and pin state, and registers this provider as the share listener. The later menu
 * callback reads those stored fields to call the photo action listener.
 */
package unnamed

import android.app.Activity
import android.view.View
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ralrelio.component.base.widget.RoundedAvatarView
import com.ralrelio.xiaodupi.view.widget.VipNameView

class PhotoUserInfoProvider(type: String = "photo") : TimelineAdapter<PhotoShareData>(type),
    ShareListener {

    init {
        // Registering these ids is what routes taps on these two views to onChildClick.
        addChildClickViewIds(R.id.share_btn, R.id.rounded_user_head)
    }

    override fun bindItem(helper: BaseViewHolder, item: PhotoShareData) {
        // The second argument is true only when star equals exactly 1.
        helper.getView<VipNameView>(R.id.tv_user_name).bindUserInfo(item.userInfo, item.star == 1)

        helper.getView<RoundedAvatarView>(R.id.rounded_user_head).bindUserInfo(item.userInfo)

        // Time is formatted with the application context. The red-envelope view is gone whenever
        // redPacket is null.
        helper.setText(R.id.view_introduce_photo, item.userInfo.sign)
            .setText(R.id.tv_time, TimeFormatter.format(item.time, context.applicationContext))
            .setGone(R.id.iv_red_envelope, item.redPacket == null)

    }


    override fun onChildClick(helper: BaseViewHolder, view: View, data: PhotoShareData, position: Int) {
        // The base handling runs before this class dispatches on the view id.
        super.onChildClick(helper, view, data, position)
        when (view.id) {
            R.id.share_btn -> shareItem(data)
            R.id.rounded_user_head -> ChatRouter.openUserChat(context, data.userInfo.uid)
        }
    }

    fun shareItem(d: PhotoShareData) {
        // These fields are the only link back to the item once the dialog is open, so a second
        // share before a menu choice overwrites them.
        title = d.shareKey
        photoId = d.photoId
        val menuList = mutableListOf<ShareContentType>()
        menuList.add(ShareContentType.CHAT)
        // Chat is always first. Owners then get Delete plus Cancel-top when isTop is 1, or Top
        // otherwise; everyone else gets Report. For example, an own photo with isTop 0 yields
        // CHAT, DELETE, TOP.
        if (d.photoItem.isMine) {
            menuList.add(ShareContentType.DELETE)
            if (d.photoItem.isTop == 1) {
                menuList.add(ShareContentType.CANCLE_TOP)
            } else {
                menuList.add(ShareContentType.TOP)
            }
        } else {
            menuList.add(ShareContentType.REPORT)
        }
        ShareManager.getShareService().shareContentWithTagAndCallback(context as Activity, "",d.photoItem.content.text, "",
            R.drawable.share_photo_icon, d.shareUrl, d.photoItem, null, menuList, false, "photo_share_click", true, d.photoItem.content.text, ShareCallback.DIALOG)
        // Registering this instance lets onMenuSelected below receive the entry chosen in the
        // dialog just opened.
        ShareManager.getShareService().setShareListener(this)
    }

    private var title: String? = null
    private var photoId: String? = null
    private var photoListListener: PhotoActionListener? = null
    fun setPhotoListListener(photoListListener: PhotoActionListener) {
        this.photoListListener = photoListListener
    }
    override fun onMenuSelected(type: ShareContentType?) {
        // Nothing happens until shareItem has stored a photo id.
        val id = photoId ?: return
        when (type) {
            ShareContentType.DELETE -> {
                // Delete additionally requires a non-null shareKey from the last shared item; the
                // other actions only need the id.
                if (title != null) {
                    photoListListener?.deletePhoto(id)
                }
            }
            ShareContentType.CHAT -> photoListListener?.chat(id)
            ShareContentType.TOP -> photoListListener?.setPhotoTop(id, true)
            ShareContentType.CANCLE_TOP -> photoListListener?.setPhotoTop(id, false)
            ShareContentType.REPORT -> photoListListener?.reportPhoto(id)
            else -> {
            }
        }
    }
    override fun onMenuDismiss(type: ShareContentType?) {

    }

    override fun showTimeLabel(): Boolean = false

    override val layoutId: Int get() = R.layout.xdp_recycle_item_photo_user_info
    /**
     * Every row from this provider reports item type 1.
     */
    override fun getItemType(): Int {
        return 1
    }

}
