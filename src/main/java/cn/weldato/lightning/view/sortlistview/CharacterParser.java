/*
 * Spells text in pinyin through pinyin4j, one character at a time. A single shared instance is
 * used, and its output format is fixed once in the private constructor: lower case, no tones.
 * PinyinComparator uses it to order names that share a letter.
 */
package cn.weldato.lightning.view.sortlistview;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/** Spells Chinese text in pinyin (lower case, no tones) to sort names by their first letter. */
public class CharacterParser {

    private static final CharacterParser INSTANCE = new CharacterParser();

    private final HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();

    private CharacterParser() {
        format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
    }

    public static CharacterParser getInstance() {
        return INSTANCE;
    }

    /** Each Chinese character becomes its (first) pinyin; other characters stay as they are. */
    public String toPinyin(String text) {
        if (text == null) {
            // Null text spells as the empty string, so callers can compare the result without
            // checking for null.
            return "";
        }
        StringBuilder spelled = new StringBuilder();
        for (char c : text.toCharArray()) {
            String[] readings = null;
            try {
                readings = PinyinHelper.toHanyuPinyinStringArray(c, format);
            } catch (BadHanyuPinyinOutputFormatCombination e) {
                // The format above is a valid combination.
            }
            // A character with an absent or empty result, such as a Latin letter or a digit, is
            // appended unchanged, so "Li 2" stays "Li 2". A character with several readings uses
            // only the first one.
            spelled.append(readings != null && readings.length > 0 ? readings[0] : String.valueOf(c));
        }
        return spelled.toString();
    }
}
