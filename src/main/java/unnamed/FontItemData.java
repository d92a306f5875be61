package unnamed;

/**
 * A font choice of the font switch row (SwitchFontItemView.setData): the font that it names.
 */
public class FontItemData {
    public String font;

    public String getFont() {
        return font;
    }
}
