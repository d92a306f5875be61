package unnamed;

/**
 * A layer LayerRenderer runs after all of its renderers.
 */
public interface EffectLayer extends RenderLayer {
}
