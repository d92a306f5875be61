/*
 * Wraps one footprint entry parsed from JSON, with its optional photo detail, and presents it both
 * as a multi-type list item and as a report subject. The creation time is parsed from
 * createDateTime on each read, and the day flags and item type are derived from that time and from
 * the photo's image list whenever read rather than stored.
 */
package com.ralrelio.xiaodupi.model.photo.newPhoto

import android.os.Parcelable

import com.ralrelio.xiaodupi.model.base.FootprintItem

import java.util.Date

import kotlinx.android.parcel.Parcelize

import com.chad.library.adapter.base.entity.MultiItemEntity
import unnamed.TimeFormatter
import unnamed.JsonField
import unnamed.PhotoBrowserItem
import unnamed.ReportParams

@Parcelize
data class FootPrintItemX(
    @JsonField("id") val itemId: String,
    @JsonField("type") val type: String,
    @JsonField("create_datetime") val createDateTime: String,
    @JsonField("weight") val weight: String,
    @JsonField("is_top") val isTop: Boolean,
    @JsonField("accept_reward") val isAccept: Boolean,
    @JsonField("reward") val reward: Int,
    @JsonField("detail")
    var photoItem: PhotoItemX?,
) : Parcelable, MultiItemEntity, ReportParams {
    companion object {
        const val PHOTO = "photo"
    }

    /**
     * Parsed anew on every access, so each read of isFirstDay or isToday parses the string again.
     */
    val time: Date
        get() = TimeFormatter.parseDate(createDateTime, true, true)

    /**
     * The getter ignores the stored value and is true when the creation time falls on a different
     * day from now, the opposite of isToday.
     */
    var isFirstDay: Boolean = false
        get() {
            return !TimeFormatter.isSameDay(
                Date(),
                time
            )
        }

    var isToday = false
        get() {
            return TimeFormatter.isSameDay(
                Date(),
                time
            )
        }

    var showData: Boolean = false

    var photoBrowserModels: MutableList<PhotoBrowserItem> = mutableListOf()

    /**
     * Chooses the layout from the image count: null, empty or one image gives single, exactly four
     * gives the four-grid, any other count of two or more gives the general multi layout, so three
     * images yield ITEM_TYPE_MULTY.
     */
    override val itemType: Int
        get() {
            return if (photoItem?.content?.image.isNullOrEmpty()) {
                FootprintItem.ITEM_TYPE_SINGLE
            } else {
                photoItem?.content?.image!!.let { image ->
                    if (image.size >= 2) {
                        if (image.size == 4) {
                            FootprintItem.ITEM_TYPE_MULTY_FOUR
                        } else {
                            FootprintItem.ITEM_TYPE_MULTY
                        }
                    } else {
                        FootprintItem.ITEM_TYPE_SINGLE
                    }
                }
            }
        }

    override fun getReportId(): String {
            return itemId
        }
    /**
     * Every instance reports with the fixed "photo" type, whatever its type field holds.
     */
    override fun getReportType(): String {
            return PHOTO
        }
}
