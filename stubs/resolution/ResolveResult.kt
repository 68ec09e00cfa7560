/* Stand-in for a CameraX piece kept under an R8 package: the outcome of resolving a camera request. */
package resolution

import app.camera.CameraSelection

sealed class ResolveResult {
    class Success(val selection: CameraSelection) : ResolveResult()

    /** A requested camera id that the device does not have. */
    class Failure(val cameraId: Any?) : ResolveResult()

    /** No camera matches the request. */
    object Empty : ResolveResult()

    /** The requested ids ([cameraIds]) have none of the requested lens facings ([lensFacings]). */
    class Conflict(val cameraIds: Any?, val lensFacings: Any?) : ResolveResult()
}
