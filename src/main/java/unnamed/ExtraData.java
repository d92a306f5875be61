package unnamed;

/**
 * The extra data that a TextData carries; nothing reads its content.
 */
public class ExtraData {
}
