/* Stand-in for a kotlin-reflect internal class kept under its R8 name (not in the served kotlin-reflect): the class id of the Kotlin metadata marker annotation. */
package kotlin.reflect.jvm.internal.impl.load.java;

import kotlin.reflect.jvm.internal.impl.name.ClassId;
import kotlin.reflect.jvm.internal.impl.name.FqName;

public final class h0_2 {
    private h0_2() {
    }

    public static final class a {
        private static final ClassId ID = ClassId.Companion.topLevel(new FqName("kotlin.Metadata"));

        private a() {
        }

        /** The marker annotation's class id. */
        public static ClassId a() {
            return ID;
        }
    }
}
