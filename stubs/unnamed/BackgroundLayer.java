// Stand-in for the renderer's background layer (renderer, a plain stand-in: the engine does not run
// here). LayerRenderer clears to a transparent colour each frame, so the view behind shows; this
// layer draws nothing over it.
package unnamed;

public class BackgroundLayer implements RenderLayer {
    @Override
    public void create() {
    }

    @Override
    public void resize(int width, int height) {
    }

    @Override
    public void update() {
    }

    @Override
    public void layout() {
    }

    @Override
    public void render() {
    }

    @Override
    public void release() {
    }
}
