/* Stand-in for CameraX (an AAR, not served), kept under its R8 name: a configuration that can be read. */
package androidx.camera.core.impl;

public interface c2_2 {
}
