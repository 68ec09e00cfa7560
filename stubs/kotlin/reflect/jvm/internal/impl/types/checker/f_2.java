package kotlin.reflect.jvm.internal.impl.types.checker;

/* Stand-in for a kotlin-reflect internal class kept under its R8 name (not in the served kotlin-reflect): a type refiner. */
public interface f_2 {
}
