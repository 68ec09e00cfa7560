/* Stand-in for a CameraX piece kept under an R8 package: resolves a request against the device's cameras. */
package resolution

import androidx.camera.core.impl.CameraRepository
import androidx.camera.core.CameraRequest
import app.camera.CameraSelection

class DefaultResolver(private val repository: CameraRepository) : ResultResolver {
    override fun resolve(request: CameraRequest): ResolveResult {
        request.getCameraIds().firstOrNull { repository.getLensFacing(it) == null }?.let { return ResolveResult.Failure(it) }
        val candidates = request.getCameraIds().ifEmpty { repository.getCameraIds() }
        val ids = if (request.getLensFacings().isEmpty()) candidates else candidates.filter { repository.getLensFacing(it) in request.getLensFacings() }
        return when {
            ids.isNotEmpty() -> ResolveResult.Success(CameraSelection(ids.toSet()))
            request.getCameraIds().isNotEmpty() -> ResolveResult.Conflict(request.getCameraIds(), request.getLensFacings())
            else -> ResolveResult.Empty
        }
    }
}
