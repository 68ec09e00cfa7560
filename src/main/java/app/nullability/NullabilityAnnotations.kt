/*
 * Builds, once when the object is first used, a set of top-level class ids for six nullability
 * annotation names plus a separate default id taken from the CheckForNull name. The getters return
 * these fixed values. hasTargetAnnotation reads a compiled class's annotations and reports whether
 * the Kotlin metadata annotation is among them.
 */
package app.nullability

import kotlin.reflect.jvm.internal.impl.descriptors.SourceElement
import kotlin.reflect.jvm.internal.impl.load.java.MetadataAnnotation
import kotlin.reflect.jvm.internal.impl.load.java.JvmAnnotationNamesKt
import kotlin.reflect.jvm.internal.impl.load.kotlin.KotlinJvmBinaryClass
import kotlin.reflect.jvm.internal.impl.name.ClassId
import kotlin.reflect.jvm.internal.impl.name.FqName

object NullabilityAnnotations {
    private val annotationNames: Set<ClassId>
    private val defaultAnnotation: ClassId

    init {
        val iterableDogfoodCompatibleNullabilityAnnotationList: List<FqName> =
                listOf<FqName>(
            JvmAnnotationNamesKt.JSPECIFY_NULLABLE,
            JvmAnnotationNamesKt.JSPECIFY_NON_NULL,
            JvmAnnotationNamesKt.JSPECIFY_NULL_MARKED,
            JvmAnnotationNamesKt.JETBRAINS_NULLABLE_ANNOTATION,
            JvmAnnotationNamesKt.JETBRAINS_NOT_NULL_ANNOTATION,
            JvmAnnotationNamesKt.JAVAX_NONNULL_ANNOTATION
        )
        val linkedHashSet = LinkedHashSet<ClassId>()
        val topLevelFactory: ClassId.Companion = ClassId.Companion
        // topLevel treats each fully qualified name as a package-level class, and the linked set
        // keeps list order and drops repeats.
        for (fqName in iterableDogfoodCompatibleNullabilityAnnotationList) {
            linkedHashSet.add(topLevelFactory.topLevel(fqName))
        }
        annotationNames = linkedHashSet
        val defaultFactory: ClassId.Companion = ClassId.Companion
        defaultAnnotation = defaultFactory.topLevel(JvmAnnotationNamesKt.JAVAX_CHECKFORNULL_ANNOTATION)
    }

    fun getDefaultAnnotation(): ClassId {
        return defaultAnnotation
    }

    fun getAnnotationNames(): Set<ClassId> {
        return annotationNames
    }

    // Visits the class annotations and records whether the marker annotation is among them.
    fun hasTargetAnnotation(binaryClass: KotlinJvmBinaryClass): Boolean {
        var found = false
        // found is written inside the visitor and read only after loadClassAnnotations returns.
        binaryClass.loadClassAnnotations(object : KotlinJvmBinaryClass.AnnotationVisitor {
            override fun visitEnd() {
            }

            override fun visitAnnotation(
                annotation: ClassId,
                source: SourceElement
            ): KotlinJvmBinaryClass.AnnotationArgumentVisitor? {
                // Once set, found is never reset, so other annotations visited later do not change
                // the result; returning null skips the annotation's arguments.
                if (annotation == MetadataAnnotation.getClassId()) {
                    found = true
                }
                return null
            }
        }, null)
        return found
    }
}
