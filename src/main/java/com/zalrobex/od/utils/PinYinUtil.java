/*
 * Converts text to pinyin with pinyin4j one character at a time. It uses a single shared
 * lower-case, toneless output format set up in the static block. getPinYin keeps whole syllables,
 * and getFirstSpell keeps only their first letters.
 */
package com.zalrobex.od.utils;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * Lower-case pinyin without tones ("张三" gives "zhangsan"); characters that have no pinyin stay as
 * they are ("3班" gives "3ban").
 */
public class PinYinUtil {
    private static final HanyuPinyinOutputFormat FORMAT = new HanyuPinyinOutputFormat();

    static {
        FORMAT.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        FORMAT.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        // WITH_V writes ü as v.
        FORMAT.setVCharType(HanyuPinyinVCharType.WITH_V);
    }

    public static String getPinYin(String text) {
        return spell(text, false);
    }

    /** The first pinyin letter of each character ("张三" gives "zs"). */
    public static String getFirstSpell(String text) {
        return spell(text, true);
    }

    private static String spell(String text, boolean initials) {
        StringBuilder out = new StringBuilder();
        // Works per UTF-16 char. The text must not be null, and an empty string gives an empty
        // result.
        for (char c : text.toCharArray()) {
            String[] pinyin;
            try {
                pinyin = PinyinHelper.toHanyuPinyinStringArray(c, FORMAT);
            } catch (BadHanyuPinyinOutputFormatCombination e) {
                // The format is fixed above, so this failure is turned into an unchecked exception
                // instead of burdening callers.
                throw new IllegalStateException(e);
            }
            if (pinyin == null || pinyin.length == 0) {
                out.append(c);
            } else {
                // For characters with several readings only the first reading pinyin4j returns is
                // used; in initials mode "3班" gives "3b".
                out.append(initials ? pinyin[0].substring(0, 1) : pinyin[0]);
            }
        }
        return out.toString();
    }
}
