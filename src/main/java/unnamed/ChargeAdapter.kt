package unnamed

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ralrelio.xiaodupi.model.charge.ChargeModel

/**
 * The charge packs of the charge screen: background, icon, name, info text, tag and price per
 * row; a tap on the price button is an item child click.
 */
class ChargeAdapter : BaseQuickAdapter<ChargeModel, BaseViewHolder>(R.layout.item_charge) {

    init {
        addChildClickViewIds(R.id.tvChargePrice)
    }

    override fun convert(holder: BaseViewHolder, item: ChargeModel) {
        ImageLoader.with(context).load(item.background).into(holder.getView<ImageView>(R.id.ivChargeBackground))
        ImageLoader.with(context).load(item.iconImage).into(holder.getView<ImageView>(R.id.ivChargeIcon))
        ImageLoader.with(context).load(item.tagImage).into(holder.getView<ImageView>(R.id.ivChargeTag))
        holder.setText(R.id.tvChargeName, item.name)
        holder.setText(R.id.tvChargeInfo, item.infoText)
        holder.setGone(R.id.tvChargeInfo, item.infoText.isNullOrEmpty())
        holder.setText(R.id.tvChargePrice, "¥" + item.price)
    }
}
