/*
 * Lets the user replace their avatar with an image picked from a gallery shown in an embedded
 * navigation host, then saves that choice to the server. Setup in onCreate wires the buttons,
 * installs the custom navigator and graph, shows the current avatar and starts observing the
 * shared gallery model. The picked image arrives through that app-scoped model and is kept in
 * selectedImage, which drives both saving and the back-press dialog. uploadAvatar is the single
 * save path, used by the confirm button and the dialog.
 */
package com.ralrelio.xiaodupi.controller.main.mine.settings

import android.os.Bundle
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.alibaba.android.arouter.facade.annotation.Route
import com.ralrelio.component.base.view.CommonDialog
import com.ralrelio.xiaodupi.model.event.UserInfoChangeEvent
import com.ralrelio.xiaodupi.model.pintureWarehouse.GalleryImage
import unnamed.ActivityEditAvatarBinding
import unnamed.AppFragmentNavigator
import unnamed.BaseActivity2
import unnamed.ClickGuard
import unnamed.CommonTextDialogBinding
import unnamed.ComponentBaseAppLike
import unnamed.GalleryViewModel
import unnamed.ImageLoader
import unnamed.NavGraphRes
import unnamed.PrefsUtil
import unnamed.StringRes
import unnamed.ToastHelper
import unnamed.UserUtils
import unnamed.ViewIds2
import org.greenrobot.eventbus.EventBus

@Route(path = "/chs/EditAvatarActivity")
class EditAvatarActivity : BaseActivity2() {
    override val mBinding by lazy(mode = LazyThreadSafetyMode.NONE) {
        ActivityEditAvatarBinding.inflate(layoutInflater)
    }

    // Lives in the app-wide store so the gallery screens share the picked image
    private val galleryShareViewModel: GalleryViewModel by ViewModelLazy(
        GalleryViewModel::class,
        { ComponentBaseAppLike.mAppViewModelStore },
        { ViewModelProvider.AndroidViewModelFactory.getInstance(application) }
    )

    override fun getBinding(): ActivityEditAvatarBinding = mBinding

    /**
     * Null until the gallery delivers a pick; non-null means there is an unsaved choice.
     */
    private var selectedImage: GalleryImage? = null

    /**
     * With no pending pick, back behaves normally; otherwise a non-cancelable dialog offers to
     * save or discard.
     */
    override fun handleBack() {
        if (selectedImage == null) {
            super.handleBack()
        } else {
            val builder = CommonDialog.Builder(this).apply {
                setStyle(1)
                setContentHandler(0) { binding ->
                    (binding as CommonTextDialogBinding).tvText.text = "新头像未保存哦，是否保存？"
                }
                setCancelable(false)
                configCancelButton {
                    it.text = "不保存"
                }
                configConfirmButton {
                    it.text = "确认"
                    // Uploads first and only then dismisses and goes back; uploadAvatar runs its
                    // callback on failure too, so the screen still closes.
                    it.setOnClick { dialog ->
                        uploadAvatar {
                            dialog.dismiss()
                            super.handleBack()
                        }
                    }
                }
                // The cancel button is configured in two calls, text earlier and click here;
                // discarding finishes without uploading.
                configCancelButton {
                    it.setOnClick { dialog ->
                        dialog.dismiss()
                        finish()
                    }
                }
            }
            builder.build().show()
        }
    }


    private fun getNavController(): NavController {
        val host: NavHostFragment =
            supportFragmentManager.findFragmentById(ViewIds2.viewFragmentContainer) as NavHostFragment
        return host.navController
    }

    /**
     * Shows the stored avatar first, then swaps in each gallery pick while this activity is at
     * least started.
     */
    private fun loadAvatar() {
        ImageLoader.with(mBinding.ivAvatar.context).load(UserUtils.getUserInfo()?.avatarUrl)
            .into(getBinding().ivAvatar)
        galleryShareViewModel.saveImageLiveData.observe(this) {
            this.selectedImage = it
            ImageLoader.with(mBinding.ivAvatar.context).load(it.url).into(getBinding().ivAvatar)
        }
    }

    private fun setupNavigation() {
        val navController = getNavController()
        val fragment =
            supportFragmentManager.findFragmentById(ViewIds2.viewFragmentContainer)!!
                .childFragmentManager
        // The custom navigator is registered before setGraph so destinations in the graph can use
        // it.
        navController.navigatorProvider.addNavigator(
            AppFragmentNavigator(
                this,
                fragment,
                ViewIds2.viewFragmentContainer
            )
        )
        navController.setGraph(NavGraphRes.nav_graph_edit_avatar)
    }

    private fun setupClickListeners() {
        adjustTopViews(listOf(mBinding.clTop))
        mBinding.btnBack.setOnClickListener {
            // When ClickGuard returns true, the click is ignored.
            if (ClickGuard.onClick(it)) return@setOnClickListener
            handleBack()
        }

        mBinding.btnConfirm.setOnClickListener {
            if (ClickGuard.onClick(it)) return@setOnClickListener
            // Finishes after the request completes, whether it succeeded or failed, or at once if
            // nothing was picked.
            uploadAvatar { finish() }
        }
    }

    private fun uploadAvatar(then: () -> Unit) {
        // With no pick there is nothing to send, so the callback runs immediately.
        val selectedImage = this.selectedImage ?: return then()
        val body = mapOf(
            "gallery_id" to selectedImage.imageId,
            "gallery_url" to selectedImage.url
        )
        requestData(
            "chsLogin/changeUserAvatar",
            body,
            null,
            true,
            true,
            {
                ToastHelper.showToast(resources.getString(StringRes.success_change_avatar))
                // On success the local user info, a stored timestamp and an EventBus event all
                // reflect the new avatar before the callback runs.
                UserUtils.setAvatar(selectedImage.url)

                PrefsUtil.put(
                    applicationContext,
                    "TimeUpdateAvatar",
                    System.currentTimeMillis()
                )

                EventBus.getDefault().post(UserInfoChangeEvent())

                then()
            },
            { then() }
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupClickListeners()
        setupNavigation()
        loadAvatar()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Resets the app-scoped gallery model, which would otherwise still hold the pick made on
        // this screen.
        galleryShareViewModel.reset()
    }
}
