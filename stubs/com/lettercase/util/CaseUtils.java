// Stand-in for the "lettercase" utility library (com.lettercase.util), not served by Maven Central.
// Tells whether the first two characters of a name count as one letter (a Vietnamese consonant digraph
// such as "Th", "Ng", "Ch", or a letter followed by a combining accent), for the initials avatar.
package com.lettercase.util;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

public class CaseUtils {
    private static final Set<String> DIGRAPHS = new HashSet<>(Arrays.asList(
            "ch", "gh", "gi", "kh", "ng", "nh", "ph", "qu", "th", "tr"));

    private CaseUtils() {
    }

    public static boolean isDoubleLetter(String text) {
        if (text == null || text.length() < 2) {
            return false;
        }
        if (Character.getType(text.charAt(1)) == Character.NON_SPACING_MARK) {
            return true;
        }
        return DIGRAPHS.contains(text.substring(0, 2).toLowerCase(Locale.ROOT));
    }
}
