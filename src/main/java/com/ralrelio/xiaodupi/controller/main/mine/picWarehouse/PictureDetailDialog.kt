/*
 * Dialog showing one GalleryImage's enlarged picture, owner, share date and actions. galleryImage
 * must be assigned before the view is created, because onViewCreated calls initViews, which reads
 * it at once. initViews wires the buttons and sizes the image view from the width and height query
 * parameters of midUrl before loading the image.
 */
package com.ralrelio.xiaodupi.controller.main.mine.picWarehouse

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.ralrelio.component.base.fragment.BaseBindingDialogFragment
import com.ralrelio.xiaodupi.model.pintureWarehouse.GalleryImage
import unnamed.ClickGuard
import unnamed.DensityUtil2
import unnamed.DialogPictrueDetailBinding
import unnamed.ImageLoader
import unnamed.LayoutIds
import unnamed.UserUtils

class PictureDetailDialog(context: Context) : BaseBindingDialogFragment() {
    companion object {}

    lateinit var galleryImage: GalleryImage

    private val bindingLazy = lazy(LazyThreadSafetyMode.NONE) {
        DialogPictrueDetailBinding.inflate(layoutInflater)
    }

    override fun getBinding(): DialogPictrueDetailBinding {
        return bindingLazy.value
    }

    fun initViews() {
        // Tapping the bottom area closes the dialog, while contentLayout's listener only reports
        // the click to ClickGuard.
        getBinding().bottomLayout.setOnClickListener {
            if (ClickGuard.onClick(it)) {
                return@setOnClickListener
            }

            dismissDialog()
        }

        getBinding().contentLayout.setOnClickListener(ClickTrackingListener)

        // Opens the publish screen with a one-item photoList holding this image.
        getBinding().cancelButton.setOnClickListener {
            if (ClickGuard.onClick(it)) {
                return@setOnClickListener
            }

            val list = arrayListOf(galleryImage)
            ARouter.getInstance()
                .build("/chs/PhotoPublishActivity")
                .withParcelableArrayList("photoList", list)
                .navigation()
        }

        getBinding().tvName.text = galleryImage.userInfo.nickName
        getBinding().avatarView.bindUserInfo(galleryImage.userInfo)
        // The view is resized only when midUrl carries both width and height query parameters; a
        // non-numeric value makes toInt throw.
        val uri = Uri.parse(galleryImage.midUrl)
        val widthParameter = uri.getQueryParameter("width")
        val width = widthParameter?.toInt()
        val heightParameter = uri.getQueryParameter("height")
        val height = heightParameter?.toInt()
        if (width != null && height != null) {
            val ratio = width.toFloat() / height
            val imageView = getBinding().ivContent
            val layoutParams = imageView.layoutParams
            val size = DensityUtil2.dp2px(332f)
            layoutParams.width = size
            // Width stays 332dp. Height is 332dp for square or landscape, size/ratio for portrait
            // down to 332:450, and 450dp below that. Example: 600x800 gives ratio 0.75, above
            // about 0.738, so the height is about 443dp, truncated in pixels.
            layoutParams.height = when {
                ratio >= 1f ->
                    DensityUtil2.dp2px(332f)
                ratio >= (332f / 450f) ->
                    (size / ratio).toInt()
                else ->
                    DensityUtil2.dp2px(450f)
            }
        }
        ImageLoader.with(context).load(galleryImage.midUrl).into(getBinding().ivContent)
        getBinding().tvDatetime.text = galleryImage.shareDate

        // 只有可打标签且是自己的图片时才显示标签按钮
        if (galleryImage.canTag && galleryImage.userInfo.uid == UserUtils.userId2) {
            getBinding().btnTag.visibility = View.VISIBLE
            getBinding().btnTag.setOnClickListener {
                if (ClickGuard.onClick(it)) {
                    return@setOnClickListener
                }
                dismissDialog()
                // Closes the dialog, then starts the upload screen for a result with request code
                // 102. context must be an Activity, or the cast throws ClassCastException.
                ARouter.getInstance()
                    .build("/chs/UploadPicture")
                    .withString("type", "gallery")
                    .withString("type_id", galleryImage.imageId.toString())
                    .navigation(context as Activity, 102)
            }
        } else {
            getBinding().btnTag.visibility = View.GONE
        }
    }

    /**
     * Shared stateless listener that only passes the click to ClickGuard.
     */
    object ClickTrackingListener : View.OnClickListener {
        override fun onClick(v: View) {
            ClickGuard.onClick(v)
        }
    }

    override fun getLayoutRes(): Int {
        return LayoutIds.dialog_pictrue_detail
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
    }
}
