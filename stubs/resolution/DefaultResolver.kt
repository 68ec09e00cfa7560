/* Stand-in for a CameraX piece kept under an R8 package: resolves a request against the device's cameras. */
package resolution

import androidx.camera.core.impl.CameraRepository
import androidx.camera.core.t1_2
import app.camera.CameraSelection

class DefaultResolver(private val repository: CameraRepository) : ResultResolver {
    override fun resolve(request: t1_2): ResolveResult {
        request.h().firstOrNull { repository.getLensFacing(it) == null }?.let { return ResolveResult.Failure(it) }
        val candidates = request.h().ifEmpty { repository.getCameraIds() }
        val ids = if (request.g().isEmpty()) candidates else candidates.filter { repository.getLensFacing(it) in request.g() }
        return when {
            ids.isNotEmpty() -> ResolveResult.Success(CameraSelection(ids.toSet()))
            request.h().isNotEmpty() -> ResolveResult.Conflict(request.h(), request.g())
            else -> ResolveResult.Empty
        }
    }
}
