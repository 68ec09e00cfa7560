/* Stand-in for the Kotlin metadata reader's member signatures (not in the served kotlin-reflect): (name, descriptor) pairs. */
package kotlin.reflect.jvm.internal.impl.metadata.jvm.deserialization;

public interface JvmMemberSignature {
    /** A member signature source. */
    interface Method {
        String getName();

        String getDesc();
    }

    /** A field signature source. */
    interface Field {
        String getName();

        String getDesc();
    }
}
