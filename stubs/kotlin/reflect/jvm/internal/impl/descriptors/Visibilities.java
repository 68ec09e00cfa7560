/* Stand-in for a kotlin-reflect internal class (not in the served kotlin-reflect): the visibility constants. */
package kotlin.reflect.jvm.internal.impl.descriptors;

public final class Visibilities {
    private Visibilities() {
    }

    private static final class Named extends Visibility {
        private final int rank;

        Named(String name, boolean isPublicAPI, int rank) {
            super(name, isPublicAPI);
            this.rank = rank;
        }

        @Override
        public Visibility normalize() {
            return this;
        }

        @Override
        public String getInternalDisplayName() {
            return toString();
        }

        @Override
        public Integer compareTo(Visibility visibility) {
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
    public static final class Private {
        public static final Visibility INSTANCE = new Named("private", false, 0);

        private Private() {
        }

        /** Whether the visibility is private. */
        public static boolean isPrivate(Visibility visibility) {
            // Only Private passes here; kotlin-reflect's Visibilities.isPrivate also counts
            // PrivateToThis, which this stub lacks.
            return visibility == INSTANCE;
        }
    }

    /** Visibility that is not comparable with the others (local). */
    public static final class Local {
        public static final Visibility INSTANCE = new Named("local", false, -1);

        private Local() {
        }
    }

    /** Protected visibility. */
    public static final class Protected {
        public static final Visibility INSTANCE = new Named("protected", true, 1);

        private Protected() {
        }
    }
}
