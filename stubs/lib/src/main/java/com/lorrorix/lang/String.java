// Stand-in: replaces the maker's support library (not shipped with the project). Written from its callers.
package com.lorrorix.lang;

import java.util.Locale;

public class String {
    public static java.lang.String format(java.lang.String fmt, Object... args) {
        return java.lang.String.format(Locale.US, fmt, args);
    }
}
