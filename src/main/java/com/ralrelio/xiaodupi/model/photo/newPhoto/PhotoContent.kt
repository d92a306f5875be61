/*
 * Models the content body of a photo post, mapped from JSON keys such as text, image, share and
 * vote, and moves it through a Parcel. writeToParcel lays out the fields in constructor order, and
 * CREATOR reads them back in that exact order, so any added or reordered field must change in both
 * places. getContentBrief builds a one-line summary from the text, the image list or the share
 * info, in that order of precedence.
 */
package com.ralrelio.xiaodupi.model.photo.newPhoto

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import com.ralrelio.xiaodupi.model.emoji.EmojiInfo
import com.ralrelio.xiaodupi.model.photo.PhotoShareInfo
import kotlinx.parcelize.parcelableCreator
import unnamed.JsonField

data class PhotoContent(
        @JsonField("emotion") val emotion: EmojiInfo? = null,
        @JsonField("image") val image: MutableList<PhotoImage> = mutableListOf(),
        @JsonField("message_board") val messageBoard: MessageBoard? = null,
        @JsonField("red_packet") val redPacket: RedPacket? = null,
        @JsonField("share") val shareInfo: PhotoShareInfo? = null,
        @JsonField("text") val text: String? = null,
        @JsonField("topic") val topic: String? = null,
        @JsonField("update_user") val updateUser: UpdateUser? = null,
        @JsonField("vote") val vote: Vote? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(emotion, flags)
        // The image list is written as a count followed by each element inline, with no
        // per-element null marker, and the reader loops that many times. For two images the parcel
        // holds 2, then the first image's two strings, then the second's.
        parcel.writeInt(image.size)
        image.forEach {
            it.writeToParcel(parcel, 0)
        }
        // Each optional nested object gets a 1 or 0 presence int before its body, so the reader
        // knows whether to call a creator. For content with only a vote set, the five markers read
        // 0, 0, 0, 0, 1, with text and topic between the third and fourth.
        if (messageBoard != null) {
            parcel.writeInt(1)
            messageBoard.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        if (redPacket != null) {
            parcel.writeInt(1)
            redPacket.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        if (shareInfo != null) {
            parcel.writeInt(1)
            shareInfo.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(text)
        parcel.writeString(topic)
        if (updateUser != null) {
            parcel.writeInt(1)
            updateUser.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        if (vote != null) {
            parcel.writeInt(1)
            vote.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PhotoContent> {
            override fun createFromParcel(parcel: Parcel) = PhotoContent(
                    parcel.readParcelable(PhotoContent::class.java.classLoader),
                    mutableListOf<PhotoImage>().apply {
                        val size = parcel.readInt()
                        for (i in 0 until size) {
                            add(PhotoImage.CREATOR.createFromParcel(parcel))
                        }
                    },
                    parcel.run{
                        if (readInt() != 0) {
                            // parcelableCreator fetches the creator for MessageBoard. Any non-zero
                            // marker counts as present, which matches the 1 the writer emits.
                            parcelableCreator<MessageBoard>().createFromParcel(this)
                        } else {
                            null
                        }
                    },
                    parcel.run{
                        if (readInt() != 0) {
                            parcelableCreator<RedPacket>().createFromParcel(this)
                        } else {
                            null
                        }
                    },
                    parcel.run{
                        if (readInt() != 0) {
                            PhotoShareInfo.CREATOR.createFromParcel(this)
                        } else {
                            null
                        }
                    },
                    parcel.readString(),
                    parcel.readString(),
                    parcel.run{
                        if (readInt() != 0) {
                            parcelableCreator<UpdateUser>().createFromParcel(this)
                        } else {
                            null
                        }
                    },
                    parcel.run{
                        if (readInt() != 0) {
                            parcelableCreator<Vote>().createFromParcel(this)
                        } else {
                            null
                        }
                    }
            )
            override fun newArray(size: Int) = arrayOfNulls<PhotoContent>(size)
        }

    }


    /**
     * Returns text when it is neither null nor empty. Otherwise it returns a fixed label when
     * there is at least one image, and otherwise a value taken from the share info. Within the
     * share info, emoji beats link and link beats friend, with friend giving a fixed prefix plus
     * the nickname. Example: with empty text, no images and a share holding only a link, the
     * result is the link's title. With no share info at all, the result is an empty string.
     */
    fun getContentBrief(): String? {
        return if (!TextUtils.isEmpty(text)) {
            text
        } else if (image.size > 0) {
            "[图片]"
        } else {
            shareInfo?.let {
                if (it.emojiInfo != null) {
                    it.emojiInfo!!.getTitle()
                } else if (it.linkInfo != null) {
                    it.linkInfo!!.getTitle()
                } else if (it.friend != null) {
                    "推荐好友:" + it.friend!!.nickName
                } else {
                    ""
                }
            } ?: ""
        }
    }
}
