package unnamed;

/**
 * One layer that LayerRenderer runs on the engine's thread: created once, resized with the view,
 * then each frame updated, laid out and rendered; released when the renderer is.
 */
public interface RenderLayer {
    void create();

    void resize(int width, int height);

    void update();

    void layout();

    /** Called on every layer before any layer renders; a layer that needs no setup keeps this. */
    default void beginFrame() {
    }

    void render();

    void release();
}
