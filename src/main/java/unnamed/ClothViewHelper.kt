package unnamed

import android.opengl.GLSurfaceView
import android.view.ViewGroup
import android.widget.FrameLayout
import com.badlogic.gdx.backends.android.AndroidFragmentApplication

/**
 * Hosts the GL view for a LayerRenderer and routes skeleton and cloth data to its
 * SkeletonViewController.
 */
class ClothViewHelper {

    private lateinit var mListener: LayerRenderer

    private var glView: GLTextureView? = null

    fun pauseRendering() {
        // Frames are drawn only on request, which stops the continuous render loop.
        glView?.renderMode = GLSurfaceView.RENDERMODE_WHEN_DIRTY
    }

    fun resumeRendering() {
        glView?.renderMode = GLSurfaceView.RENDERMODE_CONTINUOUSLY
    }

    fun attachView(app: AndroidFragmentApplication, container: FrameLayout) {
        // Clearing first keeps repeated attaches from stacking views in the container.
        container.removeAllViews()

        val config = SoundConfig().apply {
            redBits = 8
            greenBits = 8
            blueBits = 8
            alphaBits = 8
            useGLTextureView = true
        }

        // mListener is set here, so every setter below throws if called before attachView.
        LayerRenderer().also { mListener = it }.run {
            glView = app.initializeForView(this, config) as GLTextureView
        }
        val lp = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )

        (glView?.parent as ViewGroup?)?.removeView(glView)
        // The view is detached from any previous parent first, since addView throws for a child
        // that already has one.
        container.addView(glView, lp)
    }


    fun setAttachments(
        attachmentNames: MutableList<String>
    ) {
        mListener.get(SkeletonViewController::class.java)
            .setAttachmentNames(attachmentNames)
    }

    fun setClothModels(
        clothModels: List<FillColorParser>,
        attachmentNames: List<String>?
    ) {
        mListener.get(SkeletonViewController::class.java)
            .setClothModels(clothModels, attachmentNames)
    }

    fun setSkeleton(model: SkeletonConfig) {
        mListener.get(SkeletonViewController::class.java)
            .setSkeletonModel(model)
    }

    fun reset() {
        mListener.get(SkeletonViewController::class.java)
            .release()
    }
}
