package app.nullability

import kotlin.reflect.jvm.internal.impl.descriptors.b1_2
import kotlin.reflect.jvm.internal.impl.load.java.h0_2
import kotlin.reflect.jvm.internal.impl.load.java.i0
import kotlin.reflect.jvm.internal.impl.load.kotlin.w_2
import kotlin.reflect.jvm.internal.impl.name.b_2
import kotlin.reflect.jvm.internal.impl.name.c_2

object NullabilityAnnotations {
    private val annotationNames: Set<b_2>
    private val defaultAnnotation: b_2

    init {
        val iterableDogfoodCompatibleNullabilityAnnotationList: List<c_2> =
                listOf<c_2>(
            i0.a,
            i0.l,
            i0.m,
            i0.d,
            i0.f,
            i0.i
        )
        val linkedHashSet = LinkedHashSet<b_2>()
        val topLevelFactory: b_2.a_2 = b_2.d
        for (fqName in iterableDogfoodCompatibleNullabilityAnnotationList) {
            linkedHashSet.add(topLevelFactory.c(fqName))
        }
        annotationNames = linkedHashSet
        val defaultFactory: b_2.a_2 = b_2.d
        defaultAnnotation = defaultFactory.c(i0.j)
    }

    fun getDefaultAnnotation(): b_2 {
        return defaultAnnotation
    }

    fun getAnnotationNames(): Set<b_2> {
        return annotationNames
    }

    // Visits the class annotations and records whether the marker annotation is among them.
    fun hasTargetAnnotation(binaryClass: w_2): Boolean {
        var found = false
        binaryClass.j(object : w_2.c_2 {
            override fun a() {
            }

            override fun c(
                annotation: b_2,
                source: b1_2
            ): w_2.a_2? {
                if (annotation == h0_2.a.a()) {
                    found = true
                }
                return null
            }
        }, null)
        return found
    }
}
