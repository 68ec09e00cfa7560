/* Stand-in for CameraX (an AAR, not served): ReadableConfig, a configuration that can be read. */
package androidx.camera.core.impl;

public interface ReadableConfig {
}
