/*
 * Android calls filter before each edit; it rebuilds the text as the edit would leave it and
 * either accepts or cancels the edit.
 */
package unnamed;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Keeps an amount field's text a whole number from min to max. An empty field counts as 0, which
 * is what the amount watchers turn it into. An edit that would leave the text outside the range is
 * refused and the text stays as it was.
 */
public class RangeInputFilter implements InputFilter {
    private final int min;
    private final int max;

    public RangeInputFilter(int min, int max) {
        this.min = min;
        this.max = max;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String result = dest.subSequence(0, dstart).toString() + source.subSequence(start, end) + dest.subSequence(dend, dest.length());
        try {
            // Example, 1 to 99: typing 3 after 12 gives 123, so the empty edited range is returned
            // and nothing is inserted; a lone sign makes parseLong throw and is refused.
            long value = result.isEmpty() ? 0 : Long.parseLong(result);
            if (value >= min && value <= max) {
                return null;
            }
        } catch (NumberFormatException e) {
            // not a number: refused below
        }
        // Replacing the edited range with what it held refuses insertions and deletions alike.
        return dest.subSequence(dstart, dend);
    }
}
