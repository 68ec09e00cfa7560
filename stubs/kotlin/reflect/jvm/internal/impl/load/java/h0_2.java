/* Stand-in for a kotlin-reflect internal class kept under its R8 name (not in the served kotlin-reflect): the class id of the Kotlin metadata marker annotation. */
package kotlin.reflect.jvm.internal.impl.load.java;

import kotlin.reflect.jvm.internal.impl.name.b_2;
import kotlin.reflect.jvm.internal.impl.name.c_2;

public final class h0_2 {
    private h0_2() {
    }

    public static final class a {
        private static final b_2 ID = b_2.d.c(new c_2("kotlin.Metadata"));

        private a() {
        }

        /** The marker annotation's class id. */
        public static b_2 a() {
            return ID;
        }
    }
}
