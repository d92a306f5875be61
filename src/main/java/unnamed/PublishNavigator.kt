/*
 * Hosts a publish flow in the NavHostFragment inside viewFragmentContainer. It opens emotion,
 * photo and text pickers and forwards their results to callbacks set by the caller. View models
 * are fetched for the activity at construction and observed with the activity as lifecycle owner,
 * so selections made in the picker fragments arrive here through those models. The open methods
 * depend on the graph that initialize sets. enableChat and setCompleteText only affect arguments
 * built after they are called.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Observer
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.plusAssign
import com.ralrelio.xiaodupi.model.emoji.EmojiInfo
import com.ralrelio.xiaodupi.model.photo.photoText.PhotoText

/**
 * mTag is sent to every destination and compared against each incoming event, so navigators with
 * different tags on one activity ignore each other's selections.
 */
class PublishNavigator(
    private val supportFragmentManager: FragmentManager,
    private val activity: FragmentActivity,
    private val mTag: String
) : ViewModelLoader() {

    private lateinit var textShareViewModel: PhotoTextViewModel
    private lateinit var galleryShareViewModel: GalleryViewModel
    private lateinit var emotionModel: EmotionModel
    private lateinit var emotionShareViewModel: UserEmojiViewModel
    private var photoTextListener: ((PhotoText) -> Unit)? = null
    private var emojiListener: ((EmojiInfo) -> Unit)? = null
    private var emojiListListener: ((List<GalleryItem>) -> Unit)? = null
    private var isChat = false
    /**
     * Default complete-button text, replaceable through setCompleteText.
     */
    private var completeText = "发送"

    init {
        // Observers are attached during construction but read the listener fields only when an
        // event is delivered, so listeners set later still receive events.
        initViewModels()
    }

    fun getNavController(): NavController {
        // Throws if the container is empty or holds a fragment of another type.
        val navHostFragment = supportFragmentManager.findFragmentById(R.id.viewFragmentContainer) as NavHostFragment
        return navHostFragment.navController
    }

    fun selectGalleryPosition(position: Int) {
        // The given value becomes the gallery's maximum selection count.
        galleryShareViewModel.searchState.maxSelectCount = position
    }

    override fun initialize(context: Context) {
        getNavController().apply {
            val navHostFragment = supportFragmentManager.findFragmentById(R.id.viewFragmentContainer)!!
            // The custom navigator is added before setGraph so destinations that use it can be
            // resolved when the graph is set.
            navigatorProvider += AppFragmentNavigator(
                context,
                navHostFragment.childFragmentManager,
                R.id.viewFragmentContainer
            )
            // Start-destination arguments capture tag, isChat and completeText as they are at this
            // moment.
            setGraph(R.navigation.nav_graph_photo_publish, Bundle().apply {
                putString("tag", mTag)
                putBoolean("isChat", isChat)
                putString("completeText", completeText)
            })

        }
    }

    fun setCompleteText(text: String) {
        completeText = text
    }

    fun setEmojiListener(listener: (EmojiInfo) -> Unit) {
        emojiListener = listener
    }

    private fun initViewModels() {
        emotionShareViewModel = getViewModel(activity as Activity, UserEmojiViewModel::class.java)

        galleryShareViewModel = getViewModel(activity as Activity, GalleryViewModel::class.java)
        // Turns on selection mode in the gallery for this flow.
        galleryShareViewModel.searchState.showSelect = true

        textShareViewModel = getViewModel(activity as Activity, PhotoTextViewModel::class.java)

        emotionModel = getViewModel(activity, EmotionModel::class.java)


        //这里是观察指定tag的相册数据
        galleryShareViewModel.selectPhotoPickLiveData.observe(activity, Observer {
            // Events carrying another sendTag are dropped, leaving them to the navigator whose tag
            // matches.
            if (it.sendTag != mTag) return@Observer
            // If no listener has been set yet, the event is discarded rather than queued.
            emojiListListener?.invoke(it.selectList)
        })

        //这里是观察指定tag的文字数据
        textShareViewModel.photoTextEvent.observe(activity, Observer {
            if (it.tag != mTag) return@Observer
            photoTextListener?.invoke(it)
        })

        //这里是观察指定tag的表情数据
        emotionModel.emojiEvent.observe(activity, Observer {
            if (it.sendTag != mTag) return@Observer
            emojiListener?.invoke(it.emojiInfo)
        })

    }

    fun setEmojiListListener(listener: (List<GalleryItem>) -> Unit) {
        emojiListListener = listener
    }

    fun setPhotoTextListener(listener: (PhotoText) -> Unit) {
        photoTextListener = listener
    }

    fun openEmotionSelect() {
        // The emotion and text pickers receive only the tag; the photo picker also gets isChat and
        // completeText, read at call time.
        getNavController().navigate(R.id.navigation_publish_select_emotion, Bundle().apply {
            putString("tag", mTag)
        })
    }

    fun openPhotoSelect() {
        getNavController().navigate(
            R.id.navigation_publish_select_photo,
            Bundle().apply {
                putString("tag", mTag)
                putBoolean("isChat", isChat)
                putString("completeText", completeText)
            }
        )
    }

    fun openTextSelect() {
        getNavController().navigate(R.id.navigation_publish_select_text,
            Bundle().apply {
                putString("tag", mTag)
            })
    }

    fun clearShareModels() {
        // Resets the gallery, text and user emoji models; emotionModel is not reset here.
        galleryShareViewModel.reset()
        textShareViewModel.reset()
        emotionShareViewModel.reset()
    }

    fun enableChat() {
        // Only affects graph or photo-picker arguments built after this call.
        isChat = true
    }

    companion object

}
