package unnamed

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ralrelio.xiaodupi.model.picker.Album

/**
 * The albums of the phone's pictures: each with its first picture, its name and how many it holds. A tap on a
 * row is the list's item-child click.
 */
class AlbumAdapter : BaseQuickAdapter<Album, BaseViewHolder>(R.layout.item_album_pick) {

    init {
        addChildClickViewIds(R.id.llAlbum)
    }

    fun setData(albums: List<Album>) {
        setList(albums)
    }

    override fun convert(holder: BaseViewHolder, item: Album) {
        holder.setText(R.id.tvName, item.name)
        holder.setText(R.id.tvCount, item.photos.size.toString())
        item.photos.firstOrNull()?.displayImage(holder.getView(R.id.ivCover))
    }
}
