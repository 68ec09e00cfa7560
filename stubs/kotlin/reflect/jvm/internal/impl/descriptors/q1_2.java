/* Stand-in for a kotlin-reflect internal class kept under its R8 name (not in the served kotlin-reflect): the visibility constants. */
package kotlin.reflect.jvm.internal.impl.descriptors;

public final class q1_2 {
    private q1_2() {
    }

    private static final class Named extends r1_2 {
        private final int rank;

        Named(String name, boolean isPublicAPI, int rank) {
            super(name, isPublicAPI);
            this.rank = rank;
        }

        @Override
        public r1_2 d() {
            return this;
        }

        @Override
        public String b() {
            return toString();
        }

        @Override
        public Integer a(r1_2 visibility) {
            if (this == visibility) {
                return 0;
            }
            if (!(visibility instanceof Named) || rank < 0 || ((Named) visibility).rank < 0) {
                return null;
            }
            return Integer.compare(rank, ((Named) visibility).rank);
        }
    }

    /** Private visibility. */
    public static final class a {
        public static final r1_2 c = new Named("private", false, 0);

        private a() {
        }

        /** Whether the visibility is private. */
        public static boolean b(r1_2 visibility) {
            return visibility == c;
        }
    }

    /** Visibility that is not comparable with the others (local). */
    public static final class b_2 {
        public static final r1_2 c = new Named("local", false, -1);

        private b_2() {
        }
    }

    /** Protected visibility. */
    public static final class g_2 {
        public static final r1_2 c = new Named("protected", true, 1);

        private g_2() {
        }
    }
}
