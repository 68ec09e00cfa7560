/* Stand-in for a CameraX piece kept under an R8 package: resolves a camera request to camera ids. */
package resolution

import androidx.camera.core.CameraRequest

interface ResultResolver {
    fun resolve(request: CameraRequest): ResolveResult
}
