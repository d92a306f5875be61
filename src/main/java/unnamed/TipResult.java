package unnamed;

/**
 * The answer to a photo tip (chsPhoto/tipPhoto): the gold that was given.
 */
public class TipResult {
    public int gold;

    public int getGold() {
        return gold;
    }
}
