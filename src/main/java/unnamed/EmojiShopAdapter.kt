package unnamed

import com.ralrelio.xiaodupi.model.emoji.EmojiInfo

/**
 * The sticker shop's grid (see EmojiAdapter); the page hears of each pack bought or added from a
 * cell.
 */
class EmojiShopAdapter(spanCount: Int = 2) : EmojiAdapter(spanCount) {

    fun setOnEmojiBuyListener(listener: (EmojiInfo) -> Unit) = setOnBoughtListener(listener)

    fun setOnEmojiAddListener(listener: (EmojiInfo) -> Unit) = setOnSoldOutListener(listener)
}
