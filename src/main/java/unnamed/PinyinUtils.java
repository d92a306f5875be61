/*
 * Converts text one char at a time through a single pinyin4j format that is set up once. Readings
 * are joined by the caller's separator.
 */
package unnamed;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * Spells a name in upper-case pinyin (through pinyin4j) for the friend list's letter index and
 * search: each Chinese character becomes its first reading, other characters are kept upper-cased.
 */
public final class PinyinUtils {
    /**
     * Set up in the static block and shared by every call: upper case, no tone digits, and ü
     * written as v.
     */
    private static final HanyuPinyinOutputFormat FORMAT = new HanyuPinyinOutputFormat();

    static {
        FORMAT.setCaseType(HanyuPinyinCaseType.UPPERCASE);
        FORMAT.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        FORMAT.setVCharType(HanyuPinyinVCharType.WITH_V);
    }

    private PinyinUtils() {
    }

    public static String toPinyin(String text, String separator) {
        StringBuilder sb = new StringBuilder();
        // text must not be null, and an empty text gives an empty string.
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            String[] readings = null;
            try {
                // pinyin4j gives no reading for a non-Chinese character. For a character with
                // several readings, only the first is kept below.
                readings = PinyinHelper.toHanyuPinyinStringArray(c, FORMAT);
            } catch (BadHanyuPinyinOutputFormatCombination ignored) {
            }
            // The separator goes only before a Chinese reading that has something before it. For
            // example, toPinyin("李a王", " ") traces LI, then LIA, then LIA WANG.
            if (sb.length() > 0 && readings != null && readings.length > 0) {
                sb.append(separator);
            }
            sb.append(readings != null && readings.length > 0 ? readings[0] : String.valueOf(Character.toUpperCase(c)));
        }
        return sb.toString();
    }
}
