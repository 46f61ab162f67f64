package V9;

import kotlin.jvm.internal.Intrinsics;

/** Intrinsics: checkNotNullParameter (f) and checkNotNull (c). */
public final class k_2 {
    public static void f(Object value, String name) {
        Intrinsics.checkNotNullParameter(value, name);
    }

    public static void c(Object value) {
        Intrinsics.checkNotNull(value);
    }
}
