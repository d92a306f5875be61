package com.ralrelio.xiaodupi.controller.main.mine.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import com.ralrelio.xiaodupi.controller.main.mine.picWarehouse.GallerySelectFragment
import unnamed.ComponentBaseAppLike
import unnamed.DensityUtil2
import unnamed.GalleryViewModel

/**
 * The avatar editor's picker (navigation_edit_avatar_pick_image of nav_graph_edit_avatar): the user's picture
 * warehouse in a GallerySelectFragment whose tap (select mode 1) hands the picture to EditAvatarActivity through
 * the app-wide GalleryViewModel's saveImageLiveData.
 */
class EditAvatarPickImageFragment : Fragment() {
    private val galleryShareViewModel: GalleryViewModel by ViewModelLazy(
        GalleryViewModel::class,
        { ComponentBaseAppLike.mAppViewModelStore },
        { ViewModelProvider.AndroidViewModelFactory.getInstance(requireActivity().application) }
    )

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FrameLayout(inflater.context).apply { id = View.generateViewId() }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        galleryShareViewModel.tabListLiveData.observe(viewLifecycleOwner) { tabs ->
            if (tabs != null && childFragmentManager.findFragmentById(view.id) == null) {
                // One picture becomes the avatar: its rows show the select corner, which a limit of 0 hides.
                galleryShareViewModel.searchState.maxSelectCount = 1
                val pick = GallerySelectFragment.Builder().apply {
                    viewModel = galleryShareViewModel
                    initialTag = tabs.defaultTag
                    selectMode = 1
                    spanCount = 4
                    maxCount = DensityUtil2.dp(5.0f)
                    padding = DensityUtil2.dp(5.0f)
                    gridSpacing = DensityUtil2.dp(5.0f)
                }.build()
                childFragmentManager.beginTransaction().replace(view.id, pick).commit()
            }
        }
        galleryShareViewModel.initGallery(requireContext())
    }
}
