/* Stand-in for a kotlin-reflect internal class (not in the served kotlin-reflect): a compiled class whose class annotations can be visited. */
package kotlin.reflect.jvm.internal.impl.load.kotlin;

import java.util.ArrayList;
import java.util.List;

import kotlin.reflect.jvm.internal.impl.descriptors.SourceElement;
import kotlin.reflect.jvm.internal.impl.name.ClassId;

public class KotlinJvmBinaryClass {
    private final List<ClassId> annotations;
    private final SourceElement source;

    public KotlinJvmBinaryClass(List<ClassId> annotations, SourceElement source) {
        this.annotations = new ArrayList<>(annotations);
        this.source = source;
    }

    /** Visits each class annotation, then ends the visit. */
    public void loadClassAnnotations(AnnotationVisitor visitor, byte[] cachedContents) {
        for (ClassId annotation : annotations) {
            visitor.visitAnnotation(annotation, source);
        }
        visitor.visitEnd();
    }

    /** Visitor of one annotation's arguments. */
    public interface AnnotationArgumentVisitor {
    }

    /** Visitor of the class annotations. */
    public interface AnnotationVisitor {
        /** The visit ends. */
        void visitEnd();

        /** One annotation; returns a visitor for its arguments or null. */
        AnnotationArgumentVisitor visitAnnotation(ClassId annotation, SourceElement source);
    }
}
