/*
 * Binds the like, comment and gold row under a timeline photo and sends likes to the server. A tap
 * on the like icon plays a sound and records an analytics event. It also posts the like request
 * with an observer that, on success, flips the model's liked state and count and broadcasts a
 * PhotoLikeEvent. The observer updates only the model, and the row shows the change when bindItem
 * runs or a PAYLOAD_AGREE payload arrives.
 */
package unnamed

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jeremyliao.liveeventbus.LiveEventBus
import com.ralrelio.component.base.network.retrofit.BaseResponseObserver
import com.ralrelio.share.api.shareKit.analyticService.IModuleShareAnalyticService
import com.ralrelio.xiaodupi.controller.SampleApplicationLike

class PhotoOperationProvider(type: String = "photo") : TimelineAdapter<PhotoAgreeModel>(type) {

    init {
        addChildClickViewIds(IdRes.iv_like)
    }

    override fun getItemType() = 4

    override fun showTimeLabel() = false

    override val layoutId: Int get() = LayoutRes.xdp_recycle_item_photo_operation

    private fun formatCompact(count: Int): String {
        // Integer division drops the remainder, so 12345 shows as 12k while 9999 stays 9999.
        return if (count >= 10000) {
            "${(count / 1000)}k"
        } else {
            "$count"
        }
    }

    override fun onItemChildClick(
        helper: BaseViewHolder,
        view: View,
        data: PhotoAgreeModel,
        position: Int
    ) {
        super.onItemChildClick(helper, view, data, position)
        if (view.id == IdRes.iv_like) {
            onLikeClick(helper, data)
        }
    }

    private fun onLikeClick(holder: BaseViewHolder, x: PhotoAgreeModel) {
        // The sound plays before the request is sent, so it sounds whether or not the like
        // succeeds.
        SoundManager.getInstance()
            .playSound(SampleApplicationLike.getAppContext(), SoundIds.button)

        HttpClient.instance.create(PhotoApi::class.java)
            .likePhoto(mutableMapOf<String, Any>().apply {
                put("user_photo_id", x.getUserPhotoId())
            })
            .applyIoToMain()
            .subscribe(LikeObserver(x))

        (ARouter.getInstance().build("/moduleShare/AnalyticService").navigation() as IModuleShareAnalyticService)
            .trackEvent("photo_like_click")
    }

    override fun bindItem(helper: BaseViewHolder, item: PhotoAgreeModel) {
        // The gold count and its marker are hidden together when the count is zero or negative.
        helper.setText(IdRes.tv_common_number, UrlCodec.formatCount(item.getCommentCount()))
            .setGone(IdRes.tv_get_gold_right, item.getGoldCount() <= 0)
            .setGone(IdRes.view_gold, item.getGoldCount() <= 0)
            .setText(IdRes.tv_get_gold_right, item.getGoldCount().toString())
        updateLikeView(helper, item)
    }

    override fun convertPayloads(helper: BaseViewHolder, item: PhotoAgreeModel, payloads: List<Any>) {
        super.convertPayloads(helper, item, payloads)
        // For partial updates, each payload refreshes only its own part, and any other value is
        // ignored.
        payloads.forEach {
            when (it) {
                PAYLOAD_AGREE -> updateLikeView(helper, item)
                PAYLOAD_COMMENT -> helper.setText(IdRes.tv_common_number, UrlCodec.formatCount(item.getCommentCount()))
            }
        }
    }

    private fun updateLikeView(holder: BaseViewHolder, x: PhotoAgreeModel) {
        holder.getView<TextView>(IdRes.tv_like_number).apply {
            // INVISIBLE keeps the count's space in the layout when there are no likes.
            if (x.getLikeCount() > 0) {
                visibility = View.VISIBLE
            } else {
                visibility = View.INVISIBLE
            }
            text = formatCompact(x.getLikeCount())
            setTextColor(
                this@PhotoOperationProvider.context.resources.getColor(
                    if (x.isLiked()) {
                        ColorRes.photo_item_like_text_color
                    } else {
                        ColorRes.photo_item_text_color_blue
                    }
                )
            )
        }
        holder.getView<ImageView>(IdRes.iv_like).apply {
            // The selection is changed only when it differs from the model.
            if (isSelected != x.isLiked()) {
                setSelected(x.isLiked())
            }
        }
    }

    private class LikeObserver(private val item: PhotoAgreeModel) : BaseResponseObserver<Any>() {
        override fun onSuccess(data: Any) {
            // The new count reads the old liked state, so this line must run before the flag is
            // flipped; for example, liked with 5 likes becomes unliked with 4.
            item.setLikeCount(if (item.isLiked()) item.getLikeCount() - 1 else item.getLikeCount() + 1)
            item.setLiked(!item.isLiked())
            LiveEventBus.get(PhotoLikeEvent::class.java)
                .post(PhotoLikeEvent(item.getUserPhotoId(), item.getLikeCount(), item.isLiked()))
        }
    }

    companion object {
        /**
         * Payload markers that convertPayloads matches by value.
         */
        const val PAYLOAD_AGREE = "payload_agree"

        const val PAYLOAD_COMMENT = "payload_comment"
    }
}
