/*
 * Drives a fixed list of render layers plus a mutable list of effect layers through one lifecycle,
 * where create, resize, update and draw each reach renderers first, then effects. Each draw sleeps
 * for the frame delay, clears the color and stencil buffers, and then, unless skipDraw is set,
 * runs layout, beginFrame and render across all layers in that order. Release frees both lists but
 * empties only effects.
 */
package unnamed

import android.os.SystemClock
import com.badlogic.gdx.Gdx
import com.badlogic.gdx.graphics.GL20

class LayerRenderer : BaseRenderer() {
    private val targetFps = 24.0
    private var frameDelay = 41L
    var skipDraw = false

    val effects = mutableListOf<EffectLayer>()
    val renderers = listOf<RenderLayer>(
        BackgroundLayer(), SkeletonViewController(),
    )

    fun <T : RenderLayer> findLayer(clazz: Class<T>): T {
        // Matches the exact runtime class, so a subclass of the requested class is not found.
        return renderers.firstOrNull { it.javaClass == clazz } as T
    }

    override fun create() {
        renderers.forEach { it.create() }
    }

    override fun release() {
        renderers.forEach { it.release() }
        effects.forEach { it.release() }
        effects.clear()
    }

    override fun resize(width: Int, height: Int) {
        renderers.forEach { it.resize(width, height) }
        effects.forEach { it.resize(width, height) }
    }

    override fun update() {
        // 1 / 24 * 1000 = 41.67, truncated to 41 ms, the same as the starting value.
        frameDelay = (1.0 / targetFps * 1000.0).toLong()
        renderers.forEach { it.update() }
        effects.forEach { it.update() }
    }

    override fun draw() {
        // The sleep comes before the skip check, so skipped frames are paced too.
        sleepFrame()
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT)
        Gdx.gl.glClear(GL20.GL_STENCIL_BUFFER_BIT)

        // A skipped frame still has its buffers cleared, so it shows empty.
        if (skipDraw) return

        Gdx.gl.glClearColor(0f, 0f, 0f, 0f)

        prepareAll()
        drawAll()

        renderers.forEach { it.render() }
        effects.forEach { it.render() }
    }

    private fun sleepFrame() {
        SystemClock.sleep(frameDelay)
    }

    private fun drawAll() {
        renderers.forEach {
            it.beginFrame()
        }
        effects.forEach {
            it.beginFrame()
        }
    }

    private fun prepareAll() {
        renderers.forEach { it.layout() }
        effects.forEach {
            it.layout()
        }
    }
}
