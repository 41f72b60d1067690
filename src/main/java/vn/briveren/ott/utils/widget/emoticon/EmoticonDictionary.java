/*
 * Turns emoticon text sequences into ImageSpans showing drawables. Each scan works on a
 * lower-cased copy of the text that keeps its length and reads it one char at a time. From each
 * char that isEmostart accepts, it grows a candidate while the simple-emoji radix tree from
 * EmoticonManager still has entries with that prefix. The collected candidate gets a span only if
 * the tree contains it whole; a convertKeyToDrawable overload then looks it up in
 * EmoticonManager's emoji-code map and sizes the drawable by AppResManager's display density.
 * getEmotionSpannable builds a new SpannableString, one setEmotionSpannable rescans a whole
 * EditText, and the other rescans only around an edit, dropping stale spans first.
 */
package vn.briveren.ott.utils.widget.emoticon;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.widget.EditText;

import java.util.Map;

import ds.tree.RadixTreeImpl;

import vn.briveren.ott.component.AppResManager;
import vn.briveren.ott.component.EmoticonManager;
import vn.briveren.ott.model.others.EmoticonText;

public class EmoticonDictionary {
    /**
     * Spans compareValue inside spannable. selection is the 1-based position of the candidate's
     * first char, as the scan counter gives it, so the span covers [selection - 1, selection - 1 +
     * length): for ":)" starting at index 3, selection is 4 and the span is [3, 5). The drawable
     * is a square of emoticonSize times display density, e.g. 22 at density 2 gives 44 pixels. A
     * key absent from the map adds nothing, and any exception, such as a range past the text end,
     * is dropped without a trace.
     */
    public static void convertKeyToDrawable(Resources resources, String compareValue,
            SpannableString spannable, int selection, int emoticonSize) {
        try {
            Map<String, EmoticonText> emoticonTextMap = EmoticonManager.getInstance().getMapEmojiCode();
            EmoticonText emoticon = emoticonTextMap.get(compareValue);
            if (emoticon != null) {
                Drawable d = resources.getDrawable(emoticon.getResourceId());
                d.setBounds(0, 0, (int) (emoticonSize * AppResManager.getInstance().getMetrics().density),
                        (int) (emoticonSize * AppResManager.getInstance().getMetrics().density));
                // The span's source is the lower-cased key; the windowed setEmotionSpannable
                // compares it with the text under the span to find spans whose text was edited.
                ImageSpan span = new ImageSpan(d, compareValue);
                spannable.setSpan(span, selection - 1, selection + compareValue.length() - 1,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Same lookup, sizing and range as the SpannableString overload, but set on the EditText's
     * live Editable, so the image appears without resetting the text; ImageSpans already in the
     * range are left in place.
     */
    public static void convertKeyToDrawable(Resources resources, String compareValue,
            EditText editText, int selection, int emoticonSize) {
        try {
            Editable spannable = editText.getText();
            Map<String, EmoticonText> emoticonTextMap = EmoticonManager.getInstance().getMapEmojiCode();
            EmoticonText emoticon = emoticonTextMap.get(compareValue);
            if (emoticon != null) {
                Drawable d = resources.getDrawable(emoticon.getResourceId());
                d.setBounds(0, 0, (int) (emoticonSize * AppResManager.getInstance().getMetrics().density),
                        (int) (emoticonSize * AppResManager.getInstance().getMetrics().density));
                ImageSpan span = new ImageSpan(d, compareValue);
                spannable.setSpan(span, selection - 1, selection + compareValue.length() - 1,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Used by the windowed rescan: every ImageSpan overlapping the candidate's range is removed
     * before the new one is added, so a rescan does not stack images over the same chars.
     * oldInputLength receives the edit's start offset, and isAfter is true when the edit removed
     * more chars than it inserted.
     */
    public static void convertKeyToDrawable(Resources resources, String compareValue,
            EditText editText, int selection, int oldInputLength, boolean isAfter,  int emoticonSize) {
        try {
            Editable spannable = editText.getText();
            Map<String, EmoticonText> emoticonTextMap = EmoticonManager.getInstance().getMapEmojiCode();
            EmoticonText emoticon = emoticonTextMap.get(compareValue);
            if (emoticon != null) {
                ImageSpan[] spans  = spannable.getSpans(selection - 1,
                        selection + compareValue.length() - 1, ImageSpan.class);
                for (ImageSpan span : spans) {
                    spannable.removeSpan(span);
                }
                Drawable d = resources.getDrawable(emoticon.getResourceId());
                d.setBounds(0, 0, (int) (emoticonSize * AppResManager.getInstance().getMetrics().density),
                        (int) (emoticonSize * AppResManager.getInstance().getMetrics().density));
                ImageSpan span = new ImageSpan(d, compareValue);
                spannable.setSpan(span, selection - 1, selection + compareValue.length() - 1,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                // Move the cursor behind the emoticon when it was inside it.
                if (!isAfter && oldInputLength < selection + compareValue.length() - 1 && selection - 1 <= oldInputLength) {
                    // Example: typing ')' after ':' at index 3 gives edit start 4, inside the span
                    // [3, 5), so the cursor is set to 5; deletions (isAfter true) never move it.
                    editText.setSelection(selection + compareValue.length() - 1);
                }

            }
        } catch (Exception e) {
        }
    }

    /**
     * The scan runs on a lower-cased copy of the same length, so lookups ignore case; spans go on
     * the original text at the same indices.
     */
    public static SpannableString getEmotionSpannable(String text, Context context, int emoticonSize) {
        // The result always wraps the full text; if the scan throws, spans set before the
        // exception stay and are returned.
        SpannableString spannable = new SpannableString(text);
        try {
            int length = text.length();
            // counter is the 1-based position of ch. newLengthValue is the 1-based position where
            // the previous attempt stopped; chars before it were read by that attempt and are not
            // tried as new starts.
            int counter = 0;
            String compareValue = "";
            String data = text;
            Resources resources = context.getResources();
            data = lowerCaseSameLength(data);
            int newLengthValue = 0;
            RadixTreeImpl radixTree = EmoticonManager.getInstance().getSimpleEmojiRadixTree();
            for (char ch : data.toCharArray()) {
                counter++;
                if (counter < newLengthValue) {
                    continue;
                } else {
                    if (isEmostart(ch)) {
                        // From here newLengthValue also serves as the 0-based index of the next
                        // char to read, since the char at 1-based position counter sits at index
                        // counter - 1.
                        newLengthValue = counter;
                        // compareValue grows one character at a time while radixTree.searchPrefix(candidate,
                        // 1) is non-empty. When it empties, the characters gathered get a span
                        // only if radixTree.contains(compareValue) holds; the character that stopped the
                        // loop is examined again next.
                        while (true) {
                            // Only whether the returned list is empty is checked, so asking for at
                            // most one match is enough.
                            if (radixTree.searchPrefix(compareValue + ch, 1).size() != 0) {
                                // When the next index reaches the text length there is nothing
                                // left to read, so the current char is appended and the candidate
                                // is judged as it stands: for the text ":)", newLengthValue
                                // becomes 2, equal to length, and ')' is appended to give ":)".
                                if (newLengthValue < length) {
                                    compareValue = compareValue + ch;
                                    ch = (newLengthValue < data.length()) ? data.charAt(newLengthValue) : ch;
                                    newLengthValue++;
                                    continue;
                                } else {
                                    compareValue = compareValue + ch;
                                    if (radixTree.contains(compareValue)) {
                                        // counter is passed, not newLengthValue, because the span
                                        // must start at the candidate's first char.
                                        convertKeyToDrawable(resources, compareValue, spannable, counter, emoticonSize);
                                        break;
                                    } else {
                                        compareValue = "";
                                        break;
                                    }

                                }
                            } else {
                                if (radixTree.contains(compareValue)) {
                                    convertKeyToDrawable(resources, compareValue, spannable, counter, emoticonSize);
                                } else {
                                    compareValue = "";
                                }
                                break;
                            }
                        }
                        compareValue = "";
                    }
                }
            }
        } catch (Exception e) {
        }
        return spannable;
    }

    /**
     * Character.toLowerCase maps each char to exactly one char, so indices in the copy match the
     * original text; String.toLowerCase can change the length for some characters, which would
     * misplace every later span.
     */
    private static String lowerCaseSameLength(String text) {
        char[] chars = text.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            chars[i] = Character.toLowerCase(chars[i]);
        }
        return new String(chars);
    }

    /**
     * Only these chars can begin a candidate, so a tree entry that starts with any other char is
     * never matched by the scans. Since the scans run on lower-cased text, 'L' and 'O' also
     * qualify.
     */
    public static boolean isEmostart(char ch) {
        return (ch == ':' || ch == ';' || ch == '8' || ch == '^' || ch == '(' || ch == '$' || ch == 'l' || ch == '~' || ch == '>' || ch == 'o' || ch == '[');
    }

    /**
     * Whole-text rescan that spans through the Editable overload without removing spans already
     * present. The scan matches getEmotionSpannable's, but exceptions outside convertKeyToDrawable
     * are not caught here.
     */
    public static void setEmotionSpannable(EditText editText, Context context, int emoticonSize) {
        if (editText == null) {
            return;
        }
        String compareValue = "";
        Resources resources = context.getResources();
        String raw = editText.getText().toString();
        int length = raw.length();
        int counter = 0;
        int newLengthValue = 0;
        raw = lowerCaseSameLength(raw);
        RadixTreeImpl radixTree = EmoticonManager.getInstance().getSimpleEmojiRadixTree();
        for (char ch : raw.toCharArray()) {
            counter++;
            if (counter < newLengthValue) {
                continue;
            } else {
                if (isEmostart(ch)) {
                    newLengthValue = counter;
                    while (true) {
                        if (radixTree.searchPrefix(compareValue + ch, 1).size() != 0) {
                            if (newLengthValue < length) {
                                compareValue = compareValue + ch;
                                ch = (newLengthValue < raw.length()) ? raw.charAt(newLengthValue) : ch;
                                newLengthValue++;
                                continue;
                            } else {
                                compareValue = compareValue + ch;
                                if (radixTree.contains(compareValue)) {
                                    convertKeyToDrawable(resources, compareValue, editText, counter, emoticonSize);
                                    break;
                                } else {
                                    compareValue = "";
                                    break;
                                }
                            }
                        } else {
                            if (radixTree.contains(compareValue)) {
                                convertKeyToDrawable(resources, compareValue, editText, counter, emoticonSize);
                            } else {
                                compareValue = "";
                            }
                            break;
                        }
                    }
                    compareValue = "";
                }
            }
        }
    }

    /**
     * Rescans only near an edit starting at offset selection. ImageSpans within 7 chars either
     * side whose text no longer equals their source are removed first. New candidates may then
     * start from the last span found before selection, or 3 chars back when none is found, up to
     * the last span found after it, or 3 chars ahead. Example: selection 10 in 30 chars with no
     * spans gives the window [3, 17] and start indices 7 through 13.
     */
    public static void setEmotionSpannable(EditText editText, Context context, int selection,
            boolean isAfter, int emoticonSize) {
        if (editText == null) {
            return;
        }
        Resources resources = context.getResources();
        String compareValue = "";
        Editable spannable = editText.getText();
        String raw = editText.getText().toString();
        int length = raw.length();
        int counter = 0;
        int newLengthValue = 0;
        raw = lowerCaseSameLength(raw);
        int start = selection - 7;
        start = (start < 0) ? 0 : start;
        int end = selection + 7;
        end = (end > raw.length()) ? raw.length() : end;
        // A span whose text was edited, e.g. ":)" changed to ":x", no longer matches its source
        // and is removed so the plain text shows again.
        for (ImageSpan stale : spannable.getSpans(start, end, ImageSpan.class)) {
            if (!raw.substring(spannable.getSpanStart(stale), spannable.getSpanEnd(stale)).equals(stale.getSource())) {
                spannable.removeSpan(stale);
            }
        }
        String prefix = raw.substring(start, selection);
        int newStart = 0;
        ImageSpan[] spansPrevious = spannable.getSpans(start, selection, ImageSpan.class);
        if (spansPrevious.length > 0) {
            // Starting at that span's source text lets the rescan rebuild that emoticon; its
            // replacement goes through the overload that clears overlapping spans first.
            newStart = prefix.lastIndexOf(spansPrevious[spansPrevious.length - 1].getSource()) + start;
        } else {
            newStart = selection - 3;
            newStart = (newStart < 0) ? 0 : newStart;
        }

        // The suffix begins one past selection, clamped to end, so its indexOf result is shifted
        // by that same offset below.
        String suffix = raw.substring((selection + 1 > end) ? end : selection + 1, end);
        int newEnd = 0;
        ImageSpan[] spansAfters = spannable.getSpans(selection, end, ImageSpan.class);
        if (spansAfters.length > 0) {
            newEnd = suffix.indexOf(spansAfters[spansAfters.length - 1].getSource()) + ((selection + 1 > end) ? end : selection + 1);
        } else {
            newEnd = selection + 3;
            newEnd = (newEnd > raw.length()) ? raw.length() : newEnd;
        }
        RadixTreeImpl radixTree = EmoticonManager.getInstance().getSimpleEmojiRadixTree();
        for (char ch : raw.toCharArray()) {
            // Here counter is the 0-based index before its increment, so after incrementing it is
            // 1-based as in the other scans. Chars outside [newStart, newEnd] are skipped but
            // still counted; a candidate may only start inside that range, yet it can read past
            // newEnd while it grows.
            if (counter < newStart || counter > newEnd) {
                counter++;
                continue;
            } else {
                counter++;
                if (counter < newLengthValue) {
                    continue;
                } else {
                    if (isEmostart(ch)) {
                        newLengthValue = counter;
                        while (true) {
                            if (radixTree.searchPrefix(compareValue + ch, 1).size() != 0) {
                                if (newLengthValue < length) {
                                    compareValue = compareValue + ch;
                                    ch = (newLengthValue < raw.length()) ? raw.charAt(newLengthValue) : ch;
                                    newLengthValue++;
                                    continue;
                                } else {
                                    compareValue = compareValue + ch;
                                    if (radixTree.contains(compareValue)) {
                                        // selection and isAfter are passed on so the overload can
                                        // move the cursor out of a newly spanned emoticon.
                                        convertKeyToDrawable(resources, compareValue, editText, counter, selection, isAfter, emoticonSize);
                                        break;
                                    } else {
                                        compareValue = "";
                                        break;
                                    }
                                }
                            } else {
                                if (radixTree.contains(compareValue)) {
                                    convertKeyToDrawable(resources, compareValue, editText, counter, selection, isAfter, emoticonSize);
                                } else {
                                    compareValue = "";
                                }
                                break;
                            }
                        }
                        compareValue = "";
                    }
                }
            }
        }
    }
}
