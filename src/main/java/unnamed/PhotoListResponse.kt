package unnamed

import com.ralrelio.xiaodupi.model.photo.newPhoto.FootPrintItemX

/** A page of a user's posts on the home page: the posts, the number of pages and of posts. */
data class PhotoListResponse(
    @JsonField("list") val list: MutableList<FootPrintItemX> = mutableListOf(),
    @JsonField("pages") val pages: Int = 0,
    @JsonField("total") val total: Int = 0
)
