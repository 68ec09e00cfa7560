/* Stand-in for a kotlin-reflect internal class kept under its R8 name (not in the served kotlin-reflect): a compiled class whose class annotations can be visited. */
package kotlin.reflect.jvm.internal.impl.load.kotlin;

import java.util.ArrayList;
import java.util.List;

import kotlin.reflect.jvm.internal.impl.descriptors.b1_2;
import kotlin.reflect.jvm.internal.impl.name.b_2;

public class w_2 {
    private final List<b_2> annotations;
    private final b1_2 source;

    public w_2(List<b_2> annotations, b1_2 source) {
        this.annotations = new ArrayList<>(annotations);
        this.source = source;
    }

    /** Visits each class annotation, then ends the visit. */
    public void j(c_2 visitor, byte[] cachedContents) {
        for (b_2 annotation : annotations) {
            visitor.c(annotation, source);
        }
        visitor.a();
    }

    /** Visitor of one annotation's arguments. */
    public interface a_2 {
    }

    /** Visitor of the class annotations. */
    public interface c_2 {
        /** The visit ends. */
        void a();

        /** One annotation; returns a visitor for its arguments or null. */
        a_2 c(b_2 annotation, b1_2 source);
    }
}
