/*
 * Shows uploaded pictures in a list where each row carries a grid of tag labels: first the
 * category labels, then, once two categories are picked, a fetched list of extra tags. Each row's
 * view holder writes the user's picks back into that row's UploadPicture, and updateSubmitState
 * reports to the listener whether every picture is complete. Refining-tag requests store their
 * result on the row at selectedIndex, so callers must set that index before a request can return.
 * collectTagData then reads all pictures into one map for submission.
 */
package unnamed

import android.app.Activity
import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ralrelio.xiaodupi.controller.main.mine.picWarehouse.PictureLabelAdapter
import com.ralrelio.xiaodupi.model.picker.Photo
import org.json.JSONArray
import org.json.JSONObject

class UploadPictureAdapter(private var activity: Activity, private var listener: UploadListener): RecyclerView.Adapter<UploadPictureAdapter.PictureViewHolder>() {

    /**
     * Replaced wholesale by setData; no notify call is made there, so the caller must refresh the
     * list after setting data.
     */
    private var pictureList: MutableList<UploadPicture> = mutableListOf()
    /**
     * Category labels shared by every row while it is in single-selection mode.
     */
    private var classifyList: ArrayList<String> = arrayListOf()
    /**
     * Row that refining-tag responses are written to and that onPictureSelected reports; kept only
     * through setSelectedIndex.
     */
    private var selectedIndex: Int = 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PictureViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(LayoutIds.item_upload_picture, parent, false)
        return PictureViewHolder(view)
    }

    override fun getItemCount(): Int {
        return pictureList.size
    }

    override fun onBindViewHolder(holder: PictureViewHolder, position: Int) {
        holder.bindPictureInfo(pictureList[position])
        holder.bindPosition(position)
    }

    fun setData(picInfoList: ArrayList<UploadPicture>, classifyList: ArrayList<String>) {
        pictureList = picInfoList
        this.classifyList = classifyList
    }

    /**
     * Keys are the picture's imageId, or "image_<index+1>" when it is empty, so a third picture
     * with no id becomes "image_3"; pictures sharing an imageId overwrite each other. Each value
     * holds the category tag names under "tag_list" and the sub tag names under "sub_tag_list", in
     * HashMap key order.
     */
    fun collectTagData(): HashMap<String, Any> {
        val collectTagMap = hashMapOf<String, Any>()
        for (index in pictureList.indices) {
            val tagMap = hashMapOf<String, Any>()
            val pictureItem = pictureList[index]

            val scTagList = arrayListOf<String>()
            for (key in pictureItem.scTagMap.keys) {
                scTagList.add(key)
            }
            val smTagList = arrayListOf<String>()
            for (key in pictureItem.smTagMap.keys) {
                smTagList.add(key)
            }
            tagMap["tag_list"] = scTagList
            tagMap["sub_tag_list"] = smTagList
            collectTagMap[if (TextUtils.isEmpty(pictureItem.imageId)) {"image_" + (index + 1)} else {pictureItem.imageId}] = tagMap
        }
        return collectTagMap
    }

    fun setSelectedIndex(index: Int) {
        selectedIndex = index
    }

    // Every picture needs at least two category tags
    fun updateSubmitState() {
        // An empty picture list reports true; return@forEach only moves to the next picture, and
        // the flag cannot turn back to true.
        var isAllSelected = true
        pictureList.forEach{
            if (it.scTagMap.keys.size < 2) {
                isAllSelected = false
                return@forEach
            }
        }
        listener.onAllSelectedChanged(isAllSelected)
    }

    /**
     * Every label takes one span, so rows fill with spanCount labels each.
     */
    class GridSpanSizeLookup : GridLayoutManager.SpanSizeLookup() {
        override fun getSpanSize(position: Int): Int {
            return 1
        }
    }

    private fun createGridLayoutManager(spanCount: Int): GridLayoutManager? {
        val layoutManager =
            GridLayoutManager(activity, spanCount)

        layoutManager.spanSizeLookup = GridSpanSizeLookup()
        return layoutManager
    }

    /**
     * Sends the chosen tags as one JSON string and, on success, appends "sub_tag_list" then
     * "user_tag_list" entries into one list, skipping either key when absent or null. The row at
     * selectedIndex switches to multi mode with that list and is redrawn; failures go to
     * EmptyRequestCallback, leaving the picture unchanged.
     */
    fun requestRefiningTags(tagList: ArrayList<String>) {
        val params = HashMap<String,String>()
        val tagStr: String = JsonParser.getInstance().toJson(tagList)
        params["tag_list"] = tagStr
        RequestManager(activity).requestData(
            "chsGallery/getRefiningTagList",
            params, null, false, false,
            object : RequestManager.SuccessListener {
                override fun onSuccess(response: Any?) {
                    val json = response as JSONObject
                    val rfnTagList = ArrayList<String>()

                    if (json.isNull("sub_tag_list").not()) {
                        val subList: JSONArray = json.optJSONArray("sub_tag_list")
                        val size = subList.length()
                        for (i in 0 until size) {
                            val subTag = subList.get(i)
                            rfnTagList.add(subTag.toString())
                        }
                    }

                    if (json.isNull("user_tag_list").not()) {
                        val userList: JSONArray = json.optJSONArray("user_tag_list")
                        val size = userList.length()
                        for (i in 0 until size) {
                            val userTag = userList.get(i)
                            rfnTagList.add(userTag.toString())
                        }
                    }

                    pictureList[selectedIndex].moreList = rfnTagList
                    pictureList[selectedIndex].tagType = PictureLabelAdapter.MODE_MULTI
                    pictureList[selectedIndex].tagType = PictureLabelAdapter.MODE_MULTI
                    pictureList[selectedIndex].moreList = rfnTagList
                    notifyItemChanged(selectedIndex)
                }
            }, EmptyRequestCallback
        )
    }

    /**
     * Rebinding replaces pictureInfo, so selection callbacks always write into the picture
     * currently shown by this holder.
     */
    inner class PictureViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView),
        PictureLabelAdapter.SelectionListener {
        private val spanCount = 4
        private var pictureInfo = UploadPicture()
        private val imageView = itemView.findViewById<ImageView>(ViewIds.iv_content)
        private var labelList = itemView.findViewById<RecyclerView>(ViewIds.rv_label)
        private var titleText = itemView.findViewById<TextView>(ViewIds.label_title)
        private var classifyText = itemView.findViewById<TextView>(ViewIds.classify_text)
        private var labelAdapter = PictureLabelAdapter(this)
        private var moreText = itemView.findViewById<TextView>(ViewIds.more_text)

        init {
            labelList?.layoutManager = createGridLayoutManager(spanCount)
            labelList?.addItemDecoration(GridSpaceDecoration(activity, 0, spanCount))
            labelList?.adapter = labelAdapter

            // Returns the row to category selection and reports the adapter's selectedIndex, not
            // this holder's position.
            classifyText?.setOnClickListener {
                if (ClickGuard.onClick(it)) return@setOnClickListener
                classifyText?.visibility = View.GONE
                pictureInfo.tagType = PictureLabelAdapter.MODE_SINGLE
                updateTagLabels(pictureInfo)
                listener.onPictureSelected(selectedIndex)
            }

            moreText?.setOnClickListener {
                if (ClickGuard.onClick(it)) return@setOnClickListener
                // The cast requires selectedLabels to be an ArrayList at runtime.
                requestRefiningTags(labelAdapter?.selectedLabels as ArrayList<String>)
            }
        }

        /**
         * Called with the current category picks; at exactly two it fetches refining tags at once,
         * and the "more" link stays visible for two or more.
         */
        override fun onSingleSelected(tagMap: HashMap<String, Int>) {
            val selectedSize = tagMap.keys.size
            if (selectedSize < 2) {
                moreText?.visibility = View.GONE
            } else {
                moreText?.visibility = View.VISIBLE
            }
            if (selectedSize == 2) {
                requestRefiningTags(labelAdapter?.selectedLabels as ArrayList<String>)
                ToastHelper.showToast("分类成功，请选择更多标签～")
            }
            val titleSpan = SpannableString("选择分类标签(必选${selectedSize}/2)")
            val textColor = Color.parseColor(if (selectedSize == 2) "#2AAFB1" else "#FF6A1E")
            val colorSpan = ForegroundColorSpan(textColor)
            // colour the "(必选n/2)" counter
            titleSpan.setSpan(colorSpan, 6, 13, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            titleText?.text = titleSpan
            // Copied into a new map so the picture does not hold the same map object the label
            // adapter passed in; updateSubmitState then rechecks all pictures.
            val scTagMap = hashMapOf<String, Int>()
            for (key in tagMap.keys) {
                scTagMap[key] = tagMap[key] as Int
            }
            pictureInfo.scTagMap = scTagMap
            updateSubmitState()
        }

        /**
         * Stores the sub tag picks the same way, without touching submit state, since only
         * category tags count toward completion.
         */
        override fun onMultiSelected(tagMap: HashMap<String, Int>) {
            val smTagMap = hashMapOf<String, Int>()
            for (key in tagMap.keys) {
                smTagMap[key] = tagMap[key] as Int
            }
            pictureInfo.smTagMap = smTagMap
        }

        fun bindPictureInfo(pictureInfo: UploadPicture) {
            this.pictureInfo = pictureInfo

            // A picture with no URL is shown from its local Photo; otherwise it is loaded from
            // pictureUrl.
            imageView?.let {
                if (TextUtils.isEmpty(pictureInfo.pictureUrl)) {
                    pictureInfo.photo.displayImage(it)
                } else {
                    ImageLoader.with(it.context).load(pictureInfo.pictureUrl).into(it)
                }
            }

            updateTagLabels(pictureInfo)
        }

        /**
         * Single mode lists the shared categories with a counter title and shows "more" only at
         * exactly two picks; multi mode lists the picture's fetched tags and shows the category
         * link for going back. Both saved selections are restored in either mode before a full
         * label refresh.
         */
        private fun updateTagLabels(pictureInfo: UploadPicture) {
            labelAdapter?.mode = pictureInfo.tagType
            if (pictureInfo.tagType == PictureLabelAdapter.MODE_SINGLE) {
                labelAdapter?.labels = classifyList
                classifyText?.visibility = View.GONE
                val selectedSize = pictureInfo.scTagMap.keys.size
                val titleSpan = SpannableString("选择分类标签(必选${selectedSize}/2)")
                val textColor = Color.parseColor(if (selectedSize == 2) "#2AAFB1" else "#FF6A1E")
                if (selectedSize == 2) {
                    moreText?.visibility = View.VISIBLE
                } else {
                    moreText?.visibility = View.GONE
                }
                val colorSpan = ForegroundColorSpan(textColor)
                titleSpan.setSpan(colorSpan, 6, 13, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                titleText?.text = titleSpan
            } else if (pictureInfo.tagType == PictureLabelAdapter.MODE_MULTI) {
                labelAdapter?.labels = pictureInfo.moreList
                classifyText?.visibility = View.VISIBLE
                titleText?.text = "更多标签"
                moreText?.visibility = View.GONE
            }
            labelAdapter?.setSelectedLabels(pictureInfo.scTagMap, pictureInfo.smTagMap)
            labelAdapter?.notifyDataSetChanged()
        }

        fun bindPosition(position: Int) {

        }
    }

    /**
     * Error listener that does nothing, passed to every refining-tag request.
     */
    companion object EmptyRequestCallback : RequestManager.ErrorListener {
        override fun onError(error: HttpHelper.RequestError?) {}
    }

    /**
     * One picture's tag state; tagType picks which label set its row shows, and only scTagMap
     * counts toward the two required categories.
     */
    data class UploadPicture(
        var tagType: Int = PictureLabelAdapter.MODE_SINGLE,
        var scTagMap: HashMap<String, Int> = hashMapOf(), // 一级标签
        var moreList: ArrayList<String> = arrayListOf(),  // 更多标签
        var smTagMap: HashMap<String, Int> = hashMapOf(),  // 二级标签
        var photo: Photo = Photo(),
        var pictureUrl: String = "",
        var imageId: String = ""
    )

    /**
     * onAllSelectedChanged receives the result of updateSubmitState after every category change;
     * onPictureSelected fires when a row returns to category selection.
     */
    interface UploadListener {
        fun onAllSelectedChanged(selected: Boolean)
        fun onPictureSelected(selectIndex: Int)
    }

}
