/* Stand-in for a kotlin-reflect internal piece (not in the served kotlin-reflect): the class id of the Kotlin metadata marker annotation. */
package kotlin.reflect.jvm.internal.impl.load.java;

import kotlin.reflect.jvm.internal.impl.name.ClassId;
import kotlin.reflect.jvm.internal.impl.name.FqName;

public final class MetadataAnnotation {
    private static final ClassId ID = ClassId.Companion.topLevel(new FqName("kotlin.Metadata"));

    private MetadataAnnotation() {
    }

    /** The marker annotation's class id. */
    public static ClassId getClassId() {
        return ID;
    }
}
