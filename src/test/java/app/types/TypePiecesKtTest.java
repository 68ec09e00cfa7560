/*
 * Exercises small Kotlin-reflect helpers one at a time, from type receivers and scope dispatch to
 * visibility ordering, nullability annotation lookup, member-signature pairs, collection helpers
 * and a forwarding consumer. Stub descriptors return fixed sentinel objects, so assertSame reveals
 * which scope or type a helper picked. The tests share only those static sentinels, and none of
 * the tests changes them.
 */
package app.types;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertFalse;

import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import kotlin.reflect.jvm.internal.impl.descriptors.SourceElement;
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor;
import kotlin.reflect.jvm.internal.impl.load.java.MetadataAnnotation;
import kotlin.reflect.jvm.internal.impl.load.java.JvmAnnotationNamesKt;
import kotlin.reflect.jvm.internal.impl.load.kotlin.KotlinJvmBinaryClass;
import kotlin.reflect.jvm.internal.impl.name.ClassId;
import kotlin.reflect.jvm.internal.impl.name.Name;
import kotlin.reflect.jvm.internal.impl.types.SimpleType;
import kotlin.reflect.jvm.internal.impl.types.TypeSubstitution;

import org.junit.Test;

import app.collect.CollectionUtilsKt;
import app.delegate.DelegatingConsumer;
import app.nullability.NullabilityAnnotations;
import app.pair.PairConvertersKt;
import app.pair.PlainPair;
import app.pair.TextPair;
import kotlin.reflect.jvm.internal.impl.metadata.jvm.deserialization.JvmMemberSignature;
import kotlin.reflect.jvm.internal.impl.descriptors.Visibilities;
import kotlin.reflect.jvm.internal.impl.resolve.scopes.MemberScope;
import typing.TypeDispatcher;
import visibility.LocalVisibility;
import visibility.PrivateVisibility;

/** The kotlin-reflect pieces: what each computes. */
public class TypePiecesKtTest {

    /**
     * Separate sentinel instances, so identity checks can tell the unsubstituted scope, the
     * substituted scope and the default type apart.
     */
    private static final MemberScope MEMBERS = new MemberScope();
    private static final MemberScope SUBSTITUTED = new MemberScope();
    private static final SimpleType DEFAULT_TYPE = new SimpleType() {
    };

    /**
     * Minimal ClassDescriptor that does not override equals, so two instances are equal only when
     * they are the same object; every substitution yields the same SUBSTITUTED scope.
     */
    private static class Descriptor implements ClassDescriptor {
        @Override
        public SimpleType getDefaultType() {
            return DEFAULT_TYPE;
        }

        @Override
        public MemberScope getMemberScope(TypeSubstitution substitution) {
            return SUBSTITUTED;
        }

        @Override
        public MemberScope getUnsubstitutedMemberScope() {
            return MEMBERS;
        }
    }

    @Test
    public void receiversCarryTypeAndName() {
        Descriptor descriptor = new Descriptor();
        TypeWrapper wrapper = new TypeWrapper(descriptor, null);
        // getType returns the descriptor's default type.
        assertSame(DEFAULT_TYPE, wrapper.getType());
        // The second argument differs, wrapper here and null in the original, yet the two wrappers
        // are equal, so equality follows the descriptor alone; a different Descriptor instance
        // breaks it.
        assertEquals(new TypeWrapper(descriptor, wrapper), wrapper);
        assertNotEquals(new TypeWrapper(new Descriptor(), null), wrapper);

        kotlin.reflect.jvm.internal.impl.types.KotlinType type = new kotlin.reflect.jvm.internal.impl.types.KotlinType() {
        };
        // ValueTypeRef keeps the explicit type and name it was given, not the descriptor's default
        // type.
        ValueTypeRef ref = new ValueTypeRef(descriptor, type, new Name("ctx"), wrapper);
        assertSame(type, ref.getType());
        assertEquals(new Name("ctx"), ref.getName());
    }

    @Test
    public void dispatcherPrefersRefinedScope() {
        MemberScope refined = new MemberScope();
        // Local subclass whose refine hooks both return answer; while answer is null the
        // dispatcher has no refined scope and must fall back.
        class Refining extends TypeDispatcher {
            MemberScope answer;

            @Override
            protected MemberScope refineLowerBound(TypeSubstitution subtype, kotlin.reflect.jvm.internal.impl.types.checker.KotlinTypeRefiner type) {
                return answer;
            }

            @Override
            protected MemberScope refineUpperBound(kotlin.reflect.jvm.internal.impl.types.checker.KotlinTypeRefiner type) {
                return answer;
            }

            @Override
            public SimpleType getDefaultType() {
                return DEFAULT_TYPE;
            }

            @Override
            public MemberScope getMemberScope(TypeSubstitution substitution) {
                return SUBSTITUTED;
            }

            @Override
            public MemberScope getUnsubstitutedMemberScope() {
                return MEMBERS;
            }
        }
        Refining dispatcher = new Refining();
        TypeSubstitution sub = new TypeSubstitution() {
        };
        kotlin.reflect.jvm.internal.impl.types.checker.KotlinTypeRefiner refiner = new kotlin.reflect.jvm.internal.impl.types.checker.KotlinTypeRefiner() {
        };
        // With answer still null, the subtype lookup falls back to getMemberScope(sub) and the
        // supertype lookup to the unsubstituted scope.
        assertSame(SUBSTITUTED, TypeDispatcher.Companion.resolveSubtype(dispatcher, sub, refiner));
        assertSame(MEMBERS, TypeDispatcher.Companion.resolveSupertype(dispatcher, refiner));
        // Once a refined scope exists, both lookups return it instead of the fallbacks.
        dispatcher.answer = refined;
        assertSame(refined, TypeDispatcher.Companion.resolveSubtype(dispatcher, sub, refiner));
        assertSame(refined, TypeDispatcher.Companion.resolveSupertype(dispatcher, refiner));
        // A plain descriptor that is not a TypeDispatcher has no refine hooks, so the supertype
        // lookup goes straight to its unsubstituted scope.
        assertSame(MEMBERS, TypeDispatcher.Companion.resolveSupertype(new Descriptor(), refiner));
    }

    @Test
    public void visibilitiesCompare() {
        LocalVisibility local = LocalVisibility.INSTANCE;
        // compareTo returns a boxed Integer that may be null: 0 against itself, null against the
        // library Local visibility, which it cannot be ordered against, 1 above Private and -1
        // below Protected.
        assertEquals(Integer.valueOf(0), local.compareTo(local));
        assertNull(local.compareTo(Visibilities.Local.INSTANCE));
        assertEquals(Integer.valueOf(1), local.compareTo(Visibilities.Private.INSTANCE));
        assertEquals(Integer.valueOf(-1), local.compareTo(Visibilities.Protected.INSTANCE));
        // normalize maps this visibility onto the library's Protected.
        assertSame(Visibilities.Protected.INSTANCE, local.normalize());

        PrivateVisibility priv = PrivateVisibility.INSTANCE;
        assertEquals(Integer.valueOf(0), priv.compareTo(priv));
        // PrivateVisibility ranks above the library Private and below the library Local.
        assertEquals(Integer.valueOf(1), priv.compareTo(Visibilities.Private.INSTANCE));
        assertEquals(Integer.valueOf(-1), priv.compareTo(Visibilities.Local.INSTANCE));
    }

    @Test
    public void nullabilityAnnotationNamesAndMarker() {
        NullabilityAnnotations n = NullabilityAnnotations.INSTANCE;
        SourceElement source = new SourceElement() {
        };
        // The annotation set holds six class ids, among them the JetBrains not-null id; the
        // default annotation is the javax CheckForNull id.
        assertEquals(6, n.getAnnotationNames().size());
        assertTrue(n.getAnnotationNames().contains(ClassId.Companion.topLevel(JvmAnnotationNamesKt.JETBRAINS_NOT_NULL_ANNOTATION)));
        assertEquals(ClassId.Companion.topLevel(JvmAnnotationNamesKt.JAVAX_CHECKFORNULL_ANNOTATION), n.getDefaultAnnotation());
        // A class carrying the JSpecify nullable id together with the metadata annotation id
        // matches.
        assertTrue(n.hasTargetAnnotation(new KotlinJvmBinaryClass(Arrays.asList(ClassId.Companion.topLevel(JvmAnnotationNamesKt.JSPECIFY_NULLABLE), MetadataAnnotation.getClassId()), source)));
        // The same class without the metadata annotation id does not match, so that id is required
        // here.
        assertFalse(n.hasTargetAnnotation(new KotlinJvmBinaryClass(Collections.singletonList(ClassId.Companion.topLevel(JvmAnnotationNamesKt.JSPECIFY_NULLABLE)), source)));
    }

    @Test
    public void pairsConvertAndCompare() {
        // A method signature becomes a TextPair whose text form is the name followed directly by
        // the descriptor.
        TextPair text = PairConvertersKt.toTextPair(new JvmMemberSignature.Method() {
            public String getName() {
                return "get";
            }

            public String getDesc() {
                return "()I";
            }
        });
        assertEquals("get()I", text.toString());
        // Equality and hash code cover both name and descriptor; changing only the descriptor
        // breaks equality.
        assertEquals(new TextPair("get", "()I"), text);
        assertEquals(new TextPair("get", "()I").hashCode(), text.hashCode());
        assertNotEquals(new TextPair("get", "()J"), text);
        // A field signature becomes a PlainPair, which is not equal to a TextPair built from the
        // same parts.
        PlainPair plain = PairConvertersKt.toPlainPair(new JvmMemberSignature.Field() {
            public String getName() {
                return "f";
            }

            public String getDesc() {
                return "I";
            }
        });
        assertEquals(new PlainPair("f", "I"), plain);
        assertNotEquals(plain, new TextPair("f", "I"));
    }

    @Test
    public void unionAndFilterValid() {
        Set<String> set = new LinkedHashSet<>(List.of("a"));
        // With a set receiver, union adds into that set and returns it; the repeated a is not
        // added twice and insertion order stays a, b.
        assertSame(set, CollectionUtilsKt.union(set, List.of("b", "a")));
        assertEquals(List.of("a", "b"), List.copyOf(set));
        List<String> list = List.of("x");
        // Adding nothing returns the receiver itself, the same list object.
        assertSame(list, CollectionUtilsKt.union(list, List.of()));
        // A null receiver yields just the other elements.
        assertEquals(List.of("y"), CollectionUtilsKt.union(null, List.of("y")));
        // A list receiver gaining new elements gives a new set holding both; it is compared as a
        // set, so order does not matter.
        assertEquals(new LinkedHashSet<>(List.of("x", "z")), CollectionUtilsKt.union(list, List.of("z")));

        MemberScope scope = new MemberScope();
        // filterValid drops both null and the shared MemberScope.Empty and keeps real scopes in
        // their order.
        assertEquals(List.of(scope), CollectionUtilsKt.filterValid(Arrays.asList(null, MemberScope.Empty, scope)));
    }

    @Test
    public void delegatingConsumerForwards() {
        Object[] got = new Object[1];
        DelegatingConsumer consumer = new DelegatingConsumer();
        // accept forwards to whichever delegate is set at the time of the call.
        consumer.setDelegate(o -> got[0] = o);
        consumer.accept("frame");
        assertEquals("frame", got[0]);
        // With the delegate cleared, accept throws NullPointerException instead of quietly
        // dropping the value.
        consumer.setDelegate(null);
        try {
            consumer.accept("lost");
            throw new AssertionError("no delegate accepted");
        } catch (NullPointerException expected) {
        }
    }
}
