package com.ralrelio.xiaodupi.controller.main.photo.publish

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import com.alibaba.android.arouter.facade.annotation.Route
import com.ralrelio.xiaodupi.model.picker.Photo

/**
 * The whole picture warehouse, opened by the "select" button of the keyboard's picture panel: the panel's gallery
 * tabs and picked-pictures bar over the whole screen. The pictures confirmed here go to the panel's send tag, as
 * the panel's own confirm does, and the screen closes.
 */
@Route(path = "/chs/GalleryListActivity")
class GalleryListActivity : AppCompatActivity() {

    private lateinit var fragment: PublishSelectPhotoFragment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val container = FrameLayout(this).apply { id = View.generateViewId() }
        setContentView(container)
        fragment = PublishSelectPhotoFragment().apply {
            arguments = Bundle().apply {
                putString("tag", intent.getStringExtra("send_tag") ?: "default")
                putString("completeText", intent.getStringExtra("completeText"))
            }
        }
        supportFragmentManager.beginTransaction().add(container.id, fragment).commitNow()
    }

    override fun onStart() {
        super.onStart()
        // The panel's view is made by now, with its own listeners, which these replace.
        fragment.binding.selectButton.visibility = View.GONE
        fragment.binding.photoPickBottomView.setOnConfirmListener { list ->
            fragment.getGalleryShareViewModel().postSelectedPhotos(list, fragment.sendTag)
            fragment.getGalleryShareViewModel().searchState.notifyChanged()
            finish()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The local picker of the gallery's add tile (request 100) hands its pictures on, and the screen closes.
        if (requestCode == 100) {
            fragment.addLocalPhotos(data?.getParcelableArrayListExtra<Photo>("extraResultPhotos") ?: return)
            finish()
        }
    }
}
