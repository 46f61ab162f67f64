package V9;

import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

/** Reflection: a class reference whose b() is the simple name. */
public final class x_2 {
    public final KClass kClass;

    private x_2(KClass kClass) {
        this.kClass = kClass;
    }

    public static x_2 a(Class javaClass) {
        return new x_2(Reflection.getOrCreateKotlinClass(javaClass));
    }

    public String b() {
        return kClass.getSimpleName();
    }
}
