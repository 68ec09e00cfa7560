/* Stand-in for a CameraX piece kept under an R8 package: resolves a camera request to camera ids. */
package resolution

import androidx.camera.core.t1_2

interface ResultResolver {
    fun resolve(request: t1_2): ResolveResult
}
