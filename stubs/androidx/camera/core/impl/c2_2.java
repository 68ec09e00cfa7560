package androidx.camera.core.impl;

/* Stand-in for CameraX (an AAR, not served), kept under its R8 name: a configuration that can be read. */
public interface c2_2 {
}
