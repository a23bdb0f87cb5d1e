/*
 * Stand-in for CurrencyEditText from the me.abhinay.input library, which is not available. It has
 * only the setters the app calls and no XML attributes of its own. A TextWatcher rewrites the text
 * after every change (typing or setText) as: the currency, "." if the delimiter is on, a space if
 * spacing is on, then the digits grouped in threes with the separator, e.g. "KES. 1,500". The app
 * turns decimals off, and so does this: any "." typed is ignored. Text with no digits left becomes
 * empty. The cursor is kept at the end.
 */
package me.abhinay.input;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/** An EditText that shows what is typed as a formatted amount of money. */
public class CurrencyEditText extends AppCompatEditText {

    private String currency = "";
    private boolean delimiter;
    private boolean spacing;
    private String separator = ",";
    private boolean formatting;

    public CurrencyEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                reformat(s);
            }
        });
    }

    public void setCurrency(String currency) {
        this.currency = currency == null ? "" : currency;
    }

    public void setDelimiter(boolean delimiter) {
        this.delimiter = delimiter;
    }

    public void setSpacing(boolean spacing) {
        this.spacing = spacing;
    }

    /** Both callers turn decimals off, which is all this stand-in does. */
    public void setDecimals(boolean decimals) {
    }

    public void setSeparator(String separator) {
        this.separator = separator == null ? "" : separator;
    }

    private void reformat(Editable s) {
        if (formatting) {
            return;
        }
        String text = s.toString();
        String formatted = format(text, currency, delimiter, spacing, separator);
        if (!formatted.equals(text)) {
            formatting = true;
            // The key listener of a number field filters edits of the text: let the prefix through.
            InputFilter[] filters = s.getFilters();
            s.setFilters(new InputFilter[0]);
            s.replace(0, s.length(), formatted);
            s.setFilters(filters);
            formatting = false;
        }
        setSelection(s.length());
    }

    /** The text to show for what was typed, with the given settings. */
    static String format(String text, String currency, boolean delimiter, boolean spacing, String separator) {
        String prefix = currency + (delimiter ? "." : "") + (spacing ? " " : "");
        // The currency holds no digits, so the typed digits are all the digits of the text.
        String whole = digits(text).replaceFirst("^0+(?=\\d)", "");
        if (whole.isEmpty()) {
            return "";
        }
        StringBuilder grouped = new StringBuilder();
        for (int i = 0; i < whole.length(); i++) {
            if (i > 0 && (whole.length() - i) % 3 == 0) {
                grouped.append(separator);
            }
            grouped.append(whole.charAt(i));
        }
        return prefix + grouped;
    }

    private static String digits(String text) {
        StringBuilder digits = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            if (isDigit(text.charAt(i))) {
                digits.append(text.charAt(i));
            }
        }
        return digits.toString();
    }

    private static boolean isDigit(char c) {
        return c >= '0' && c <= '9';
    }
}
