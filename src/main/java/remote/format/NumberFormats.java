/*
 * Shared decimal formats that use Locale.ROOT symbols, so '.' is always the separator. fullFormat
 * prints exactly six fraction digits and no leading zero (0.5 gives .500000); shortFormat prints
 * up to two.
 */
package remote.format;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public abstract class NumberFormats {

    public static final DecimalFormat fullFormat = new DecimalFormat(".000000",
            DecimalFormatSymbols.getInstance(Locale.ROOT));

    public static final DecimalFormat shortFormat = new DecimalFormat(".##", DecimalFormatSymbols
            .getInstance(Locale.ROOT));

    static {
        // Truncates instead of rounding: 1.239 gives 1.23, not 1.24.
        shortFormat.setRoundingMode(RoundingMode.DOWN);
    }

}
