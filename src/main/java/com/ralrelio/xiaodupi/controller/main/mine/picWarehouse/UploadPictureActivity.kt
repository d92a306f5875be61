/*
 * Lets the user either upload new photos with tags or tag images fetched from the server, chosen
 * by whether typeId and type came in through the router. In onCreate the router injects arguments,
 * passed photos are wrapped into pictureList, and compression starts; loadTagPageData then appends
 * untagged server images in tag mode. The upload button calls uploadPictures, which defers through
 * compressDone and uploadPending until the compressor callback has swapped in the compressed
 * paths. pictureList is the single list shared by the adapter, the indicator count, the request
 * and finish, which deletes every compressed file that is still in use.
 */
package com.ralrelio.xiaodupi.controller.main.mine.picWarehouse

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.jeremyliao.liveeventbus.LiveEventBus
import com.ralrelio.component.base.widget.button.ScaleButton
import com.ralrelio.xiaodupi.controller.main.mine.view.mineGift.XdpNavigator
import com.ralrelio.xiaodupi.model.picker.Photo
import com.ralrelio.xiaodupi.view.widget.recyclerbanner.BannerLayoutManager

import java.io.File
import java.util.ArrayList
import java.util.HashMap
import java.util.HashSet

import kotlin.math.max
import kotlin.math.min

import org.json.JSONObject

import unnamed.ActivityUploadPictureBinding
import unnamed.BackPressGuard
import unnamed.BaseActivity2
import unnamed.ClickGuard
import unnamed.DensityUtil2 as DensityUtil
import unnamed.DirectoryUtils
import unnamed.ForbiddenManager
import unnamed.IdRes
import unnamed.JpegCompressor
import unnamed.JsonUtils
import unnamed.Logger2 as Logger
import unnamed.LoadingDialog
import unnamed.TaskRedDotManager as MessageCenter
import unnamed.PictureUploadedEvent
import unnamed.ResDrawables
import unnamed.ToastHelper
import unnamed.UploadPictureAdapter

@Route(path = "/chs/UploadPicture")
class UploadPictureActivity :
    BaseActivity2(),
    UploadPictureAdapter.UploadListener {
    //图片地址
    @JvmField
    @Autowired(name = "photo_list")
    var photoList: ArrayList<Photo>? = null

    /**
     * Non-null with a default; loadTagPageData appends server tags to whatever the router
     * supplied, keeping any duplicates.
     */
    @JvmField
    @Autowired(name = "tag_list")
    var tagList: ArrayList<String> = arrayListOf()

    /**
     * loadTagPageData requires both typeId and type, but uploadPictures picks its request only by
     * whether typeId is empty.
     */
    @JvmField
    @Autowired(name = "type_id")
    var typeId: String = ""

    @JvmField
    @Autowired(name = "type")
    var type: String = ""

    /**
     * Created in initViews; loadTagPageData's response callback also uses it.
     */
    lateinit var pictureEditAdapter: UploadPictureAdapter
    private val pictureList: ArrayList<UploadPictureAdapter.UploadPicture> = arrayListOf()
    /**
     * Becomes true either at once when no photos were passed, or when the compressor callback has
     * finished rewriting paths.
     */
    private var compressDone = false
    /**
     * Set when upload is tapped before compression ends, so that the compressor callback starts
     * the upload itself.
     */
    private var uploadPending = false
    /**
     * Holds only paths that the compressor returned, so finish never deletes a file that was
     * passed in originally.
     */
    private val compressedPaths = HashSet<String>()

    var loadingDialog: LoadingDialog? = null

    private lateinit var mNavigator: XdpNavigator

    override val mBinding: ActivityUploadPictureBinding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityUploadPictureBinding.inflate(layoutInflater)
    }

    override fun hasToolbar() = false

    /**
     * Deletes the file at each picture's current path on every finish, including after a
     * successful upload, but only when that path is one the compressor returned.
     */
    override fun finish() {
        pictureList.forEach {
            it.photo.path?.let { p ->
                val file = File(p)
                if (p in compressedPaths && file.exists()) {
                    file.delete()
                }
            }
        }
        super.finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before the fields are read, because injection is what fills photoList, tagList,
        // typeId and type.
        ARouter.getInstance().inject(this)
        // An empty list is handled the same as null.
        photoList?.takeIf { it.isNotEmpty() }?.let { photos ->
            photos.forEach {
                val uploadPicture = UploadPictureAdapter.UploadPicture()
                uploadPicture.photo = it
                pictureList.add(uploadPicture)
            }
            // Compression starts only when photos were passed in. Otherwise (tagging pictures
            // already kept) there is nothing to wait for.
            uploadCompressedImages()
        } ?: run { compressDone = true }
        loadTagPageData()
        initViews()
    }

    private fun uploadCompressedImages() {
        JpegCompressor(
            this,
            pictureList.map { it.photo.path },
            DirectoryUtils.CompressConfigType.PUBLISH_COMPRESS
        ).compress { paths ->
            pictureList.forEach {
                // The original path is saved first because it is the lookup key in the result map,
                // and the next lines overwrite photo.path.
                val key = it.photo.path
                // The path is replaced only for a non-null, non-empty result; otherwise the
                // original stays and is never added to compressedPaths.
                if (paths[it.photo.path]?.isNullOrEmpty() == false) {
                    it.photo.path = paths[key]
                    paths[key]?.let { c -> compressedPaths.add(c) }
                }
            }
            compressDone = true
            // Resumes the upload that uploadPictures put off because compression had not finished.
            if (uploadPending) {
                uploadPictures()
            }
            Logger.debug("压缩完事了")
        }
    }

    private fun loadTagPageData() {
        if (TextUtils.isEmpty(typeId) || TextUtils.isEmpty(type)) {
            return
        }
        val map = HashMap<String, String>()
        map["type_id"] = typeId
        map["type"] = type
        presenter.requestWithCachePolicy(
            "chsGallery/getTagPageInitData", map, null, true, true,
            { responseObject ->
                val json = responseObject as JSONObject
                val array = json.optJSONArray("tag_list")
                array?.run {
                    tagList ?: run {
                        tagList = arrayListOf()
                    }
                    val len = length()
                    for (i in 0 until len) {
                        // Appends to the existing list.
                        tagList.add(getString(i))
                    }
                }
                json.optJSONArray("image_list")?.run {
                    val len = length()
                    for (i in 0 until len) {
                        val uploadPicture = UploadPictureAdapter.UploadPicture()
                        val item = getJSONObject(i)
                        uploadPicture.pictureUrl = item.optString("url")
                        uploadPicture.imageId = item.optString("image_id")
                        // Only images without a tag are added, after any photos that were passed
                        // in.
                        if (!item.optBoolean("has_tag")) {
                            pictureList.add(uploadPicture)
                        }
                    }
                }
                if (pictureList.isEmpty()) {
                    ToastHelper.show("图片都已经打过标签了~")
                } else {
                    // In tag mode the upload button is made visible only here, and only when at
                    // least one image still needs a tag.
                    mBinding.uploadBtn.visibility = View.VISIBLE
                    if (!TextUtils.isEmpty(typeId)) {
                        mBinding.uploadBtn.textView.text = "完成"
                    }
                    pictureEditAdapter.setData(pictureList, tagList)
                    pictureEditAdapter.notifyDataSetChanged()
                    // Rebuilt because the navigator from initViews was sized before the server
                    // images were added.
                    mNavigator = XdpNavigator(this@UploadPictureActivity)
                    mNavigator.setCount(pictureList.size)
                    mBinding.miIndicator.setNavigator(mNavigator)
                }
            },
            { }, true, ""
        )
    }

    private fun initViews() {
        mBinding.btnBack.setOnClickListener {
            if (ClickGuard.onClick(it)) {
                return@setOnClickListener
            }
            onBackPressed()
        }
        mBinding.uploadBtn.setOnClickListener {
            if (ClickGuard.onClick(it)) {
                return@setOnClickListener
            }
            // Uploads only when neither ClickGuard.onClick nor BackPressGuard.isFastClick returns
            // true for this click.
            if (!BackPressGuard.isFastClick())
                uploadPictures()
        }
        pictureEditAdapter = UploadPictureAdapter(this, this)
        mBinding.bannerLayout.setAdapter(pictureEditAdapter)
        mBinding.bannerLayout.setAutoPlaying(false)
        // banner指示器设置
        mNavigator = XdpNavigator(this)
        // Counts only the photos passed in; in tag mode this is corrected once the response
        // arrives.
        mNavigator.setCount(pictureList.size)
        mBinding.miIndicator.setNavigator(mNavigator)
        mBinding.bannerLayout.getmLayoutManager().setOnPageChangeListener(object : BannerLayoutManager.OnPageChangeListener {
            var currentPos = 0
            var totalDx = 0
            override fun onPageScrolled(dx: Int, dy: Int) {
                // Scroll deltas are added up since the last selected page, and the sign shows the
                // direction.
                totalDx += dx
                val isLeft = totalDx < 0
                // Progress is the scrolled distance divided by 341dp in pixels. For example,
                // +170.5dp gives 0.5 at currentPos, while −85.25dp gives span 0.25, percent 0.75
                // and pos currentPos−1, so the indicator moves back from the previous page.
                val span = Math.abs(totalDx.toFloat() / DensityUtil.dpToPx(341f))
                val percent = if (isLeft) max(1 - span, 0f) else min(span, 1f)
                val pos = if (isLeft) currentPos - 1 else currentPos
                mBinding.miIndicator.onPageScrolled(pos, percent, 0)
            }

            override fun onPageSelected(position: Int) {
                // The total is reset so that the next swipe is measured from the new page.
                totalDx = 0
                currentPos = position
                pictureEditAdapter.setSelectedIndex(position)
                mBinding.miIndicator.onPageScrolled(position, 0f, 0)
                mBinding.miIndicator.onPageSelected(position)
            }

            override fun onPageScrollStateChanged(state: Int) {

            }
        })
        //直接传图片 不打标签
        if (TextUtils.isEmpty(typeId) || TextUtils.isEmpty(type)) {
            // In direct-upload mode no server data is awaited, so the button and adapter data are
            // set at once.
            mBinding.uploadBtn.visibility = View.VISIBLE
            pictureEditAdapter?.setData(pictureList, tagList)
            pictureEditAdapter?.notifyDataSetChanged()
        }
    }

    private fun uploadPictures() {
        // The dialog is created once and reused by both the deferred call and later calls.
        if (loadingDialog == null) {
            loadingDialog = LoadingDialog.show(this, "", "", true, true)
            loadingDialog!!.setCanceledOnTouchOutside(false)
            loadingDialog!!.setCancelable(true)
        }
        // 压缩未完成时先记下，压缩完成后再上传
        if (!compressDone) {
            loadingDialog?.show()
            // The dialog stays up until the compressor callback calls back here; it can still be
            // cancelled, but uploadPending stays set.
            uploadPending = true
            return
        } else {
            uploadPending = false
        }
        loadingDialog?.show()
        val params = HashMap<String, String>()
        val tagMap = pictureEditAdapter.collectTagData()
        val imagesData = JsonUtils.getInstance().toJson(tagMap)
        val url: String
        val images: HashMap<String, String> = HashMap()
        // Upload mode sends the files keyed by 1-based position in list order, so three photos
        // become image_1, image_2 and image_3, with the tag JSON under image_tags. Tag mode sends
        // only image_id_tag_map.
        if (TextUtils.isEmpty(typeId)) {
            params["image_tags"] = imagesData
            pictureList.forEachIndexed { index, uploadPicture ->
                images["image_${index + 1}"] = uploadPicture.photo.path
            }
            url = "chsGallery/uploadImageWithTags"
        } else {
            params["image_id_tag_map"] = imagesData
            url = "chsGallery/addImageTag"
        }
        presenter.requestWithParams(
            url, params, images, null, false, false,
            {
                if (TextUtils.isEmpty(typeId)) {
                    // Upload success notifies subscribers, sets result code 101 and lowers the
                    // remaining count through addLeftTimes(-1).
                    LiveEventBus.get(PictureUploadedEvent::class.java).post(PictureUploadedEvent())
                    setResult(101)
                    ForbiddenManager.INSTANCE.addLeftTimes(-1)
                    ToastHelper.show("上传成功")
                } else {
                    val keys = HashSet<MessageCenter.Type>()
                    // The pending-tag count is lowered by the number of pictures tagged and
                    // clamped at zero. For example, a count of 2 with 5 pictures gives −3, which
                    // is stored as 0.
                    var txtCount =
                        MessageCenter.getInstance().getCount(MessageCenter.Type.GALLERY_NO_TAG) - pictureList.size
                    txtCount = if (txtCount < 0) 0 else txtCount
                    MessageCenter.getInstance().setCount(MessageCenter.Type.GALLERY_NO_TAG, txtCount)
                    keys.add(MessageCenter.Type.GALLERY_NO_TAG)
                    MessageCenter.getInstance().refresh(keys)
                    ToastHelper.show("打标签成功")
                    val intent = Intent()
                    intent.putExtra("id", typeId)
                    // The result carries typeId under "id" so that the caller knows which group
                    // was tagged.
                    setResult(102, intent)
                }
                loadingDialog?.dismiss()
                // finish then deletes the compressed files, whose contents have already been sent.
                finish()
            }, {
                // On failure only the dialog closes, so pictureList and the compressed files stay
                // in place for another attempt.
                loadingDialog?.dismiss()
            }, true, ""
        )
    }

    override fun onAllSelectedChanged(all: Boolean) {
        // Swaps the upload button between two backgrounds, depending on the flag the adapter
        // passes.
        findViewById<ScaleButton>(IdRes.uploadBtn).setBackgroundResource(if (all) ResDrawables.btn_xiaozhishi_anniu_da_huang else ResDrawables.btn_xiaozhishi_anniu_da_hui)
    }

    override fun onPictureSelected(index: Int) {
        // Redraws only the affected item rather than the whole list.
        pictureEditAdapter?.notifyItemChanged(index)
    }

    companion object
}
