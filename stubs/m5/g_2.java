// Stand-in for Kotlin's StringsKt: whether a text contains a part.
package m5;

import java.util.Locale;

public final class g_2 {
    public static boolean Q(CharSequence text, CharSequence part, boolean ignoreCase) {
        return ignoreCase
                ? text.toString().toLowerCase(Locale.ROOT).contains(part.toString().toLowerCase(Locale.ROOT))
                : text.toString().contains(part);
    }
}
