package unnamed;

/**
 * A layer handed to TextData.onLayerChanged; nothing reads its content.
 */
public class LayerData {
}
