/* Stand-in for the Kotlin metadata reader's signature sources kept under an R8 package: a (name, descriptor) pair source. */
package focus;

public interface FocusLogger {
    /** A member signature source. */
    interface TextPairSource {
        String first();

        String second();
    }

    /** A field signature source. */
    interface PlainPairSource {
        String first();

        String second();
    }
}
