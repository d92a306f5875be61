package unnamed

import com.badlogic.gdx.ApplicationListener

/**
 * Base of a renderer that the engine runs: each frame updates, then draws; dispose releases.
 */
abstract class BaseRenderer : ApplicationListener {
    abstract fun release()

    abstract fun update()

    abstract fun draw()

    override fun create() {}

    override fun render() {
        update()
        draw()
    }

    override fun pause() {}

    override fun resume() {}

    override fun dispose() {
        release()
    }
}
