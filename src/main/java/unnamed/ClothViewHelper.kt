/*
 * Hosts a libGDX renderer in a given FrameLayout and forwards skeleton and cloth data to it.
 * attachView must run first. It builds the GL view through the fragment application and keeps that
 * view for the render-mode toggles. It also stores the LayerRenderer that every setter uses to
 * reach its SkeletonViewController layer.
 */
package unnamed

import android.opengl.GLSurfaceView
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration
import com.badlogic.gdx.backends.android.AndroidFragmentApplication
import com.badlogic.gdx.backends.android.GLTextureView

class ClothViewHelper {

    /**
     * Set only by attachView, so calling any setter before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mListener: LayerRenderer

    private var glView: GLTextureView? = null

    /**
     * Before attachView, glView is null and both toggles do nothing; WHEN_DIRTY draws frames only
     * on request.
     */
    fun pauseRendering() {
        glView?.renderMode = GLSurfaceView.RENDERMODE_WHEN_DIRTY
    }

    fun resumeRendering() {
        glView?.renderMode = GLSurfaceView.RENDERMODE_CONTINUOUSLY
    }

    fun attachView(app: AndroidFragmentApplication, container: FrameLayout) {
        container.removeAllViews()

        // Uses eight bits per RGBA channel and renders into a texture view, which the
        // GLTextureView cast below relies on.
        val config = AndroidApplicationConfiguration().apply {
            r = 8
            g = 8
            b = 8
            a = 8
            useGLTextureView = true
        }

        LayerRenderer().also { mListener = it }.run {
            glView = app.initializeForView(this, config) as GLTextureView
        }
        val lp = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )

        (glView?.parent as ViewGroup?)?.removeView(glView)
        // The view is first detached from any earlier parent, since addView throws if the view
        // already has one.
        container.addView(glView, lp)
    }

    /**
     * For a page that does not host the engine itself: the engine's fragment is added to the page
     * first, with no view of its own, and hosts the GL view in the container.
     */
    fun attachView(activity: FragmentActivity, container: FrameLayout) {
        val app = AndroidFragmentApplication()
        // commitNow adds the fragment synchronously, so it is attached before initializeForView
        // uses it.
        activity.supportFragmentManager.beginTransaction().add(app, "clothRenderer").commitNow()
        attachView(app, container)
    }


    fun setAttachments(
        attachmentNames: List<String>
    ) {
        mListener.findLayer(SkeletonViewController::class.java)
            .setAttachments(attachmentNames)
    }

    fun setClothModels(
        clothModels: List<ClothPiece>,
        attachmentNames: List<String>?
    ) {
        mListener.findLayer(SkeletonViewController::class.java)
            .setClothes(clothModels, attachmentNames)
    }

    fun setSkeleton(model: SkeletonConfig) {
        mListener.findLayer(SkeletonViewController::class.java)
            .setSkeletonModel(model)
    }

    fun reset() {
        mListener.findLayer(SkeletonViewController::class.java)
            .release()
    }
}
