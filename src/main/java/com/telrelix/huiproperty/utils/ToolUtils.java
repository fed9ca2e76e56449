/*
 * Restricts edit fields to decimal text and trims shown numbers: filterDecimal and
 * filterDecimalDigits install a PatternFilter that checks the text an edit would produce against
 * DECIMAL or DECIMAL_TWO_DIGITS, while isNumber tests a finished string against DECIMAL. An
 * instance is only needed for closeInputMethod, which uses the context and field given at
 * construction.
 */
package com.telrelix.huiproperty.utils;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import java.util.regex.Pattern;

/**
 * Input helpers: hides the soft keyboard for an edit field, and limits fields to decimal
 * numbers (optionally with at most two decimal places).
 */
public class ToolUtils {

    /**
     * Digits with at most one dot and any digits after it, including the partial forms "", "12.",
     * ".5" and ".", so typing can pass through them.
     */
    private static final Pattern DECIMAL = Pattern.compile("\\d*(\\.\\d*)?");
    /**
     * Like DECIMAL but allows zero to two digits after the dot: "3.14" matches and "3.141" does
     * not.
     */
    private static final Pattern DECIMAL_TWO_DIGITS = Pattern.compile("\\d*(\\.\\d{0,2})?");

    private final Context context;
    private final EditText editText;

    public ToolUtils(Context context, EditText editText) {
        this.context = context;
        this.editText = editText;
    }

    /**
     * Hides the soft keyboard shown for the edit field.
     */
    public void closeInputMethod() {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The field's window token tells the input method which window's keyboard to hide.
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    /**
     * Lets the field take only a decimal number (digits with one decimal point).
     */
    public static void filterDecimal(EditText editText) {
        // setFilters replaces the field's whole filter array, so a filter set earlier, such as a
        // length limit, no longer applies.
        editText.setFilters(new InputFilter[]{new PatternFilter(DECIMAL)});
    }

    /**
     * Lets the field take only a decimal number with at most two decimal places.
     */
    public static void filterDecimalDigits(EditText editText) {
        editText.setFilters(new InputFilter[]{new PatternFilter(DECIMAL_TWO_DIGITS)});
    }

    /**
     * Cuts the number shown in the view to at most two decimal places.
     */
    public static void filterDecimalDigitsText(TextView textView) {
        String text = textView.getText().toString();
        int point = text.indexOf('.');
        // Cuts rather than rounds: "12.3456" has its dot at 2 and length 7 > 5, so it becomes
        // "12.34"; text with no dot or at most two decimals is left alone.
        if (point >= 0 && text.length() > point + 3) {
            textView.setText(text.substring(0, point + 3));
        }
    }

    /**
     * True when the text is a decimal number.
     */
    public static boolean isNumber(String str) {
        // The pattern accepts "" and ".", so the length check and the "." test keep those out;
        // "5." and ".5" still count as numbers.
        return str != null && str.length() > 0 && DECIMAL.matcher(str).matches() && !".".equals(str);
    }

    /**
     * Rejects an edit whose resulting text does not match the pattern.
     */
    private static class PatternFilter implements InputFilter {
        private final Pattern pattern;

        PatternFilter(Pattern pattern) {
            this.pattern = pattern;
        }

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // Splices the inserted range into the current text in place of dstart to dend, giving
            // the text the edit would leave.
            String result = dest.subSequence(0, dstart).toString() + source.subSequence(start, end)
                    + dest.subSequence(dend, dest.length());
            // Returning null keeps the edit as typed; returning "" drops the inserted characters.
            // With two decimals, current "3.14" plus "1" typed at the end gives "3.141", which
            // fails, so nothing is inserted.
            return pattern.matcher(result).matches() ? null : "";
        }
    }
}
