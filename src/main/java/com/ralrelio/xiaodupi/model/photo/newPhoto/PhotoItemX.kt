/*
 * Holds one post as read from JSON-mapped fields, plus local view flags, and moves it between
 * three forms. convertToPhotoModel splits the post into an ordered list of row models.
 * syncPhotoByList copies edits from those rows back into the mutable fields. writeToParcel and
 * CREATOR serialize every field, and they must read and write in the same order. The egg type is
 * picked at random in init only when it is empty, so a parceled copy keeps the value it already
 * had.
 */
package com.ralrelio.xiaodupi.model.photo.newPhoto

import android.os.Parcel
import android.os.Parcelable
import com.ralrelio.component.base.model.IModel
import com.ralrelio.component.base.model.base.UserInfo
import com.ralrelio.xiaodupi.model.photo.PhotoItem
import com.ralrelio.xiaodupi.model.photo.PhotoTipItem
import java.util.Date
import unnamed.DateInfo
import unnamed.IPhotoModel
import unnamed.JsonField
import unnamed.PhotoAgreeModel
import unnamed.PhotoBoardModel
import unnamed.PhotoCommentModel
import unnamed.PhotoEmotionShareModel
import unnamed.PhotoEmojiModel
import unnamed.PhotoFriendShareModel
import unnamed.PhotoImageModel
import unnamed.PhotoImagesModel
import unnamed.PhotoShareData
import unnamed.PhotoShareModel
import unnamed.PhotoTipModel
import unnamed.PhotoVoteModel
import unnamed.ReportParams
import unnamed.TextModel
import unnamed.TimeFormatter

data class PhotoItemX(
        @JsonField("id")
        val id: String,

        @JsonField("content")
        val content: PhotoContent,

        @JsonField("is_tip_enough")
        val isTipEnough: Boolean,

        @JsonField("is_finish_tip")
        var isFinishTip: Boolean,

        @JsonField("comment_num")
        var commentNum: Int,

        @JsonField("is_agree")
        var isAgree: Boolean,

        @JsonField("share_key")
        val shareKey: String,

        @JsonField("share_url")
        val shareUrl: String,

        @JsonField("is_mine")
        val isMine: Boolean,

        @JsonField("agree_num")
        var agreeNum: Int,

        @JsonField("is_friend")
        var isFriend: Boolean,

        @JsonField("is_invite")
        var isInvite: Boolean,

        @JsonField("tip_gold")
        var tipGold: Int,

        @JsonField("tip_num")
        var tipNum: Int,

        @JsonField("tip_user")
        var tipUser: MutableList<PhotoTipItem>,

        @JsonField("is_egg")
        var isEgg: Boolean,

        @JsonField("egg_image")
        var eggImage: String,

        @JsonField("tip_gold_list")
        var tipGoldList: MutableList<Int> = mutableListOf(),

        @JsonField("comments")
        var photoComments: MutableList<PhotoComment>,

        @JsonField("user_info")
        var user: UserInfo,

        @JsonField("is_star")
        var isStar: Int = 0,

        @JsonField("create_datetime")
        val createDateTime: String,

        @JsonField("is_novice")
        val isNoviceUser: Boolean,

        @JsonField("is_success")
        val isSuccess: Int,

        @JsonField("text")
        val text: String,

        @JsonField("disabled")
        val disabled: Boolean,

        @JsonField("is_top")
        var isTop: Int,

        @JsonField("tip_user_list")
        var tipUserList: MutableList<AgreeTipUser> = mutableListOf(),

        @JsonField("agree_user_list")
        var agreeUserList: MutableList<AgreeTipUser> = mutableListOf(),

        var isHeader: Boolean = false,

        var isRecommendFriend: Boolean = false,

        var eggType: String = "",

        var isTextOpen: Boolean = false,

        var isTextMore: Boolean = false,

        var isHot: Boolean = false,

        var isFriendItem: Boolean = false
) : IModel(), Parcelable, ReportParams {

    // Runs after the constructor arguments are stored, so an empty eggType gets a random pick, while
    // one passed in, including the one read back from a parcel, is kept.
    init {
        // 随机分配彩蛋类型
        val index = Math.random().toFloat();
        // index is in [0, 1), split into thirds: 0.2 gives EGG_TYPE_1, 0.5 gives EGG_TYPE_2 and
        // 0.8 gives EGG_TYPE_3.
        if (eggType.isEmpty()) eggType = if (index < 0.33) {
            PhotoItem.EGG_TYPE_1
        } else if (index < 0.66) {
            PhotoItem.EGG_TYPE_2
        } else {
            PhotoItem.EGG_TYPE_3
        }
    }

    // Passes empty or zero values for the 29 leading parameters. The seven unannotated flags keep
    // their defaults, including eggType "", so init still assigns a random egg type.
    constructor() : this("", PhotoContent(), false, false, 0, false, "", "", false, 0, false, false, 0, 0,
            mutableListOf(), false, "", mutableListOf(), mutableListOf(), UserInfo(), 0, "", false, 0, "", false, 0,
            mutableListOf(), mutableListOf())

    // The post id and the fixed type "photo" are what ReportParams exposes for reporting.
    override fun getReportId(): String = id

    override fun getReportType(): String = "photo"

    override fun describeContents(): Int = 0

    /*
     * 把一条动态拆分转换为PhotoModel数组
     * @param simple “简洁”模式 不生成用户信息、赞赏列表和评论
     */
    fun convertToPhotoModel(simple: Boolean = false, dateInfo: DateInfo? = null): MutableList<IPhotoModel> {
        // The order of the add calls below is the display order of the rows. Simple mode leaves
        // out only the share header, the tip row and the comment row.
        val photoModels = mutableListOf<IPhotoModel>()
        if (!simple) {
            photoModels.add(PhotoShareData(user,
                    isStar, time, content.redPacket, shareKey, shareUrl, this, id).apply {
                this.dateInfo = dateInfo
            })
        }

        // The text row is added only for non-empty content.text. It carries isTextOpen as
        // isEnabled and isTextMore as isSelected, and syncPhotoByList (itemType 2) reads them
        // back.
        if (!content.text.isNullOrEmpty()) {
            photoModels.add(TextModel(content.text, id).apply {
                this.dateInfo = dateInfo
                isEnabled = isTextOpen

                isSelected = isTextMore
            })
        }

        // Exactly one image gives a single-image row with both the large and small URLs. Two or
        // more give one multi-image row built from the whole list, and zero images add no row.
        if (content.image.size == 1) {
            photoModels.add(PhotoImageModel(content.image[0].image, content.image[0].smallImage, id).apply {
                this.dateInfo = dateInfo
            })
        } else if (content.image.isNotEmpty()) {
            photoModels.add(PhotoImagesModel(content.image, id).apply {
                this.dateInfo = dateInfo
            })
        }

        content.emotion?.let { emotion ->
            photoModels.add(PhotoEmojiModel(emotion, id).apply {
                this.dateInfo = dateInfo
            })
        }

        if (content.vote != null) {
            // The vote row gets the whole item rather than content.vote, so it reads vote data
            // through this object.
            photoModels.add(PhotoVoteModel(this, id).apply {
                this.dateInfo = dateInfo
            })
        }

        content.messageBoard?.let { messageBoard ->
            photoModels.add(PhotoBoardModel(messageBoard, id).apply {
                this.dateInfo = dateInfo
            })
        }

        // Share rows are chosen by type: "emotion_store" and "emotion" give the emotion share row,
        // "friend" gives the friend share row, and any other type gives the generic share row.
        content.shareInfo?.let { shareInfo ->
            when (shareInfo.type) {
                "emotion_store", "emotion" ->
                    photoModels.add(PhotoEmotionShareModel(shareInfo, id).apply {
                        this.dateInfo = dateInfo
                    })
                "friend" ->
                    photoModels.add(PhotoFriendShareModel(shareInfo, id).apply {
                        this.dateInfo = dateInfo
                    })
                else ->
                    photoModels.add(PhotoShareModel(shareInfo, id).apply {
                        this.dateInfo = dateInfo
                    })
            }
        }

        // The agree/count row is added unconditionally, so the list always has at least one
        // element. This is why the indexing at the end of the method cannot go out of range.
        photoModels.add(PhotoAgreeModel(agreeNum, tipNum, tipGold, isAgree, commentNum, id).apply {
            this.dateInfo = dateInfo
        })

        // The tip row needs at least one agree or tip user and non-simple mode. Its flag is the
        // inverse of isFriendItem.
        if ((agreeUserList.isNotEmpty() || tipUserList.isNotEmpty()) && !simple) {
            photoModels.add(PhotoTipModel(this, !isFriendItem, id).apply {
                this.dateInfo = dateInfo
            })
        }

        if (photoComments.isNotEmpty() && !simple) {
            photoModels.add(PhotoCommentModel(photoComments, id).apply {
                this.dateInfo = dateInfo
            })
        }

        // The first and last rows are flagged so they can be drawn as the top and bottom of one
        // post. In simple mode with no content rows, the agree row is both first and last. With
        // only text in simple mode the list is [TextModel, PhotoAgreeModel].
        photoModels[0].isFirst = true
        // Year and day are copied only onto the first row. Each row's dateInfo was already set as
        // it was created.
        dateInfo?.run {
            photoModels[0].year = year
            photoModels[0].day = day
        }
        photoModels[photoModels.size - 1].isLast = true

        return photoModels
    }

    // Falls back to the current time when TimeFormatter.parse returns null, so an unparseable
    // createDateTime shows as "now".
    val time: Date
        get() = TimeFormatter.parse(createDateTime, true, true) ?: Date()

    val commentNumStr: String
        get() = when {
            // Zero comments show an empty label rather than "0".
            commentNum == 0 -> ""
            commentNum < 10000 -> "$commentNum"
            // From 10000 up, the label is in units of 万. If the remainder below 10000 is under
            // 1000, the integer part alone is shown: 20500 gives "2万". Otherwise one decimal is
            // shown: 25000 gives "2.5万". 10999 shows "1万".
            commentNum % 10000 < 1000 -> "${commentNum / 10000}万"
            else -> "%.1f万".format(commentNum / 10000.toFloat())
        }

    /*
     * 用列表中各model的状态更新photo数据（评论数，点赞数，打赏等）
     */
    fun syncPhotoByList(list: List<IPhotoModel>) {
        // Dispatches on itemType: 1 is the share header, 2 text, 3 comments, 4 agree counts and 5
        // the tip list. Each case casts to the matching class, so a model's itemType must agree
        // with its class. Other item types, such as images, carry nothing back.
        list.forEach { model ->
            when (model.itemType) {
                1 -> {
                    model as PhotoShareData
                    isStar = model.star
                    user = model.userInfo
                }

                2 -> {
                    model as TextModel
                    isTextMore = model.isSelected
                    isTextOpen = model.isEnabled
                }

                4 -> {
                    model as PhotoAgreeModel
                    agreeNum = model.agreeNum
                    isAgree = model.isAgree
                    commentNum = model.commentNum
                    tipGold = model.gold
                    tipNum = model.tipNum
                }

                3 -> {
                    model as PhotoCommentModel
                    // A comment row with null comments is skipped, and the existing photoComments
                    // stay unchanged.
                    if (model.comments == null) {
                        return@forEach
                    }
                    // Cleared and refilled in place, so every holder of the photoComments list
                    // reference sees the new contents.
                    photoComments.clear()
                    photoComments.addAll(model.comments)
                }

                5 -> {
                    model as PhotoTipModel
                    // These assignments take the tip model item's list references instead of
                    // copying their elements.
                    agreeUserList = model.photoItem.agreeUserList
                    tipUserList = model.photoItem.tipUserList
                }
            }
        }
    }

    // Each write here has a matching read, in the same position, in CREATOR.createFromParcel.
    // Adding, removing or reordering a field on one side only shifts every later read.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(id)
            // content is written inline without a class header. It must therefore be read with
            // PhotoContent.CREATOR directly, not with readParcelable.
            content.writeToParcel(parcel, 0)
            writeInt(if (isTipEnough) 1 else 0)
            writeInt(if (isFinishTip) 1 else 0)
            writeInt(commentNum)
            writeInt(if (isAgree) 1 else 0)
            writeString(shareKey)
            writeString(shareUrl)
            writeInt(if (isMine) 1 else 0)
            writeInt(agreeNum)
            writeInt(if (isFriend) 1 else 0)
            writeInt(if (isInvite) 1 else 0)
            writeInt(tipGold)
            writeInt(tipNum)
            // Lists are written as a count followed by that many elements. The reader uses the
            // count as the size for List(n).
            writeInt(tipUser.size)
            tipUser.forEach { it.writeToParcel(parcel, 0) }
            writeInt(if (isEgg) 1 else 0)
            writeString(eggImage)
            writeInt(tipGoldList.size)
            tipGoldList.forEach { writeInt(it) }
            writeInt(photoComments.size)
            photoComments.forEach { it.writeToParcel(parcel, 0) }
            // user is the only field written with writeParcelable, which includes class
            // information. It is read back with readParcelable using this class's class loader.
            writeParcelable(user, flags)
            writeInt(isStar)
            writeString(createDateTime)
            writeInt(if (isNoviceUser) 1 else 0)
            writeInt(isSuccess)
            writeString(text)
            writeInt(if (disabled) 1 else 0)
            writeInt(isTop)
            writeInt(tipUserList.size)
            tipUserList.forEach { it.writeToParcel(parcel, 0) }
            writeInt(agreeUserList.size)
            agreeUserList.forEach { it.writeToParcel(parcel, 0) }
            writeInt(if (isHeader) 1 else 0)
            writeInt(if (isRecommendFriend) 1 else 0)
            // eggType is stored so the restored object passes a non-empty value to init and keeps
            // its egg type.
            writeString(eggType)
            writeInt(if (isTextOpen) 1 else 0)
            writeInt(if (isTextMore) 1 else 0)
            writeInt(if (isHot) 1 else 0)
            writeInt(if (isFriendItem) 1 else 0)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PhotoItemX> {
            // The arguments are positional in constructor order, which matches the write order.
            // Each List(parcel.readInt()) { ... } reads the count first and then runs its block
            // once per element, so the nested reads consume exactly the entries that were written.
            override fun createFromParcel(parcel: Parcel) =
                    PhotoItemX(
                            parcel.readString(),
                            PhotoContent.CREATOR.createFromParcel(parcel),
                            parcel.readInt() != 0,
                            parcel.readInt() != 0,
                            parcel.readInt(),
                            parcel.readInt() != 0,
                            parcel.readString(),
                            parcel.readString(),
                            parcel.readInt() != 0,
                            parcel.readInt(),
                            parcel.readInt() != 0,
                            parcel.readInt() != 0,
                            parcel.readInt(),
                            parcel.readInt(),
                            List(parcel.readInt()) {
                                PhotoTipItem.CREATOR.createFromParcel(parcel)
                            }.toMutableList(),
                            parcel.readInt() != 0,
                            parcel.readString(),
                            List(parcel.readInt()) { parcel.readInt() }.toMutableList(),
                            List(parcel.readInt()) {
                                PhotoComment.CREATOR.createFromParcel(parcel)
                            }.toMutableList(),
                            parcel.readParcelable(PhotoItemX::class.java.classLoader),
                            parcel.readInt(),
                            parcel.readString(),
                            parcel.readInt() != 0,
                            parcel.readInt(),
                            parcel.readString(),
                            parcel.readInt() != 0,
                            parcel.readInt(),
                            List(parcel.readInt()) {
                                AgreeTipUser.CREATOR.createFromParcel(parcel)
                            }.toMutableList(),
                            List(parcel.readInt()) {
                                AgreeTipUser.CREATOR.createFromParcel(parcel)
                            }.toMutableList(),
                            parcel.readInt() != 0,
                            parcel.readInt() != 0,
                            parcel.readString(),
                            parcel.readInt() != 0,
                            parcel.readInt() != 0,
                            parcel.readInt() != 0,
                            parcel.readInt() != 0
                    )

            // Returns an array of nulls of the requested size, as the Parcelable.Creator contract
            // expects.
            override fun newArray(size: Int) = arrayOfNulls<PhotoItemX?>(size)
        }
    }

}
