/* Stand-in for CameraX (an AAR, not served): Config and its typed options. */
package androidx.camera.core.impl;

public interface Config {

    final class Option<T> {
        private final String id;
        private final Class<T> valueClass;

        private Option(String id, Class<T> valueClass) {
            this.id = id;
            this.valueClass = valueClass;
        }

        public static <T> Option<T> create(String id, Class<T> valueClass) {
            return new Option<>(id, valueClass);
        }
    }
}
