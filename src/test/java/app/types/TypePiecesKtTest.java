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

import kotlin.reflect.jvm.internal.impl.descriptors.b1_2;
import kotlin.reflect.jvm.internal.impl.descriptors.d_2;
import kotlin.reflect.jvm.internal.impl.load.java.h0_2;
import kotlin.reflect.jvm.internal.impl.load.java.i0;
import kotlin.reflect.jvm.internal.impl.load.kotlin.w_2;
import kotlin.reflect.jvm.internal.impl.name.b_2;
import kotlin.reflect.jvm.internal.impl.name.f_2;
import kotlin.reflect.jvm.internal.impl.types.c1_2;
import kotlin.reflect.jvm.internal.impl.types.c2_2;

import org.junit.Test;

import app.collect.CollectionUtilsKt;
import app.delegate.DelegatingConsumer;
import app.nullability.NullabilityAnnotations;
import app.pair.PairConvertersKt;
import app.pair.PlainPair;
import app.pair.TextPair;
import focus.FocusLogger;
import kotlin.reflect.jvm.internal.impl.descriptors.q1_2;
import resolve.ValueWrapper;
import typing.TypeDispatcher;
import visibility.LocalVisibility;
import visibility.PrivateVisibility;

/** The kotlin-reflect pieces: what each computes. */
public class TypePiecesKtTest {

    private static final ValueWrapper MEMBERS = new ValueWrapper();
    private static final ValueWrapper SUBSTITUTED = new ValueWrapper();
    private static final c1_2 DEFAULT_TYPE = new c1_2() {
    };

    private static class Descriptor implements d_2 {
        @Override
        public c1_2 m() {
            return DEFAULT_TYPE;
        }

        @Override
        public ValueWrapper l0(c2_2 substitution) {
            return SUBSTITUTED;
        }

        @Override
        public ValueWrapper R() {
            return MEMBERS;
        }
    }

    @Test
    public void receiversCarryTypeAndName() {
        Descriptor descriptor = new Descriptor();
        TypeWrapper wrapper = new TypeWrapper(descriptor, null);
        assertSame(DEFAULT_TYPE, wrapper.getType());
        assertEquals(new TypeWrapper(descriptor, wrapper), wrapper);
        assertNotEquals(new TypeWrapper(new Descriptor(), null), wrapper);

        kotlin.reflect.jvm.internal.impl.types.r0_2 type = new kotlin.reflect.jvm.internal.impl.types.r0_2() {
        };
        ValueTypeRef ref = new ValueTypeRef(descriptor, type, new f_2("ctx"), wrapper);
        assertSame(type, ref.getType());
        assertEquals(new f_2("ctx"), ref.getName());
    }

    @Test
    public void dispatcherPrefersRefinedScope() {
        ValueWrapper refined = new ValueWrapper();
        class Refining extends TypeDispatcher {
            ValueWrapper answer;

            @Override
            protected ValueWrapper refineLowerBound(c2_2 subtype, kotlin.reflect.jvm.internal.impl.types.checker.f_2 type) {
                return answer;
            }

            @Override
            protected ValueWrapper refineUpperBound(kotlin.reflect.jvm.internal.impl.types.checker.f_2 type) {
                return answer;
            }

            @Override
            public c1_2 m() {
                return DEFAULT_TYPE;
            }

            @Override
            public ValueWrapper l0(c2_2 substitution) {
                return SUBSTITUTED;
            }

            @Override
            public ValueWrapper R() {
                return MEMBERS;
            }
        }
        Refining dispatcher = new Refining();
        c2_2 sub = new c2_2() {
        };
        kotlin.reflect.jvm.internal.impl.types.checker.f_2 refiner = new kotlin.reflect.jvm.internal.impl.types.checker.f_2() {
        };
        assertSame(SUBSTITUTED, TypeDispatcher.Companion.resolveSubtype(dispatcher, sub, refiner));
        assertSame(MEMBERS, TypeDispatcher.Companion.resolveSupertype(dispatcher, refiner));
        dispatcher.answer = refined;
        assertSame(refined, TypeDispatcher.Companion.resolveSubtype(dispatcher, sub, refiner));
        assertSame(refined, TypeDispatcher.Companion.resolveSupertype(dispatcher, refiner));
        assertSame(MEMBERS, TypeDispatcher.Companion.resolveSupertype(new Descriptor(), refiner));
    }

    @Test
    public void visibilitiesCompare() {
        LocalVisibility local = LocalVisibility.INSTANCE;
        assertEquals(Integer.valueOf(0), local.a(local));
        assertNull(local.a(q1_2.b_2.c));
        assertEquals(Integer.valueOf(1), local.a(q1_2.a.c));
        assertEquals(Integer.valueOf(-1), local.a(q1_2.g_2.c));
        assertSame(q1_2.g_2.c, local.d());

        PrivateVisibility priv = PrivateVisibility.INSTANCE;
        assertEquals(Integer.valueOf(0), priv.a(priv));
        assertEquals(Integer.valueOf(1), priv.a(q1_2.a.c));
        assertEquals(Integer.valueOf(-1), priv.a(q1_2.b_2.c));
    }

    @Test
    public void nullabilityAnnotationNamesAndMarker() {
        NullabilityAnnotations n = NullabilityAnnotations.INSTANCE;
        b1_2 source = new b1_2() {
        };
        assertEquals(6, n.getAnnotationNames().size());
        assertTrue(n.getAnnotationNames().contains(b_2.d.c(i0.f)));
        assertEquals(b_2.d.c(i0.j), n.getDefaultAnnotation());
        assertTrue(n.hasTargetAnnotation(new w_2(Arrays.asList(b_2.d.c(i0.a), h0_2.a.a()), source)));
        assertFalse(n.hasTargetAnnotation(new w_2(Collections.singletonList(b_2.d.c(i0.a)), source)));
    }

    @Test
    public void pairsConvertAndCompare() {
        TextPair text = PairConvertersKt.toTextPair(new FocusLogger.TextPairSource() {
            public String first() {
                return "get";
            }

            public String second() {
                return "()I";
            }
        });
        assertEquals("get()I", text.toString());
        assertEquals(new TextPair("get", "()I"), text);
        assertEquals(new TextPair("get", "()I").hashCode(), text.hashCode());
        assertNotEquals(new TextPair("get", "()J"), text);
        PlainPair plain = PairConvertersKt.toPlainPair(new FocusLogger.PlainPairSource() {
            public String first() {
                return "f";
            }

            public String second() {
                return "I";
            }
        });
        assertEquals(new PlainPair("f", "I"), plain);
        assertNotEquals(plain, new TextPair("f", "I"));
    }

    @Test
    public void unionAndFilterValid() {
        Set<String> set = new LinkedHashSet<>(List.of("a"));
        assertSame(set, CollectionUtilsKt.union(set, List.of("b", "a")));
        assertEquals(List.of("a", "b"), List.copyOf(set));
        List<String> list = List.of("x");
        assertSame(list, CollectionUtilsKt.union(list, List.of()));
        assertEquals(List.of("y"), CollectionUtilsKt.union(null, List.of("y")));
        assertEquals(new LinkedHashSet<>(List.of("x", "z")), CollectionUtilsKt.union(list, List.of("z")));

        ValueWrapper scope = new ValueWrapper();
        assertEquals(List.of(scope), CollectionUtilsKt.filterValid(Arrays.asList(null, ValueWrapper.Sentinel, scope)));
    }

    @Test
    public void delegatingConsumerForwards() {
        Object[] got = new Object[1];
        DelegatingConsumer consumer = new DelegatingConsumer();
        consumer.setDelegate(o -> got[0] = o);
        consumer.accept("frame");
        assertEquals("frame", got[0]);
        consumer.setDelegate(null);
        try {
            consumer.accept("lost");
            throw new AssertionError("no delegate accepted");
        } catch (NullPointerException expected) {
        }
    }
}
