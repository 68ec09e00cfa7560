/*
 * Turns a camera request into a CameraSelection of resolved camera ids, or into an
 * IllegalArgumentException when resolving fails. The companion's create supplies the
 * CameraRepository, resolve hands the request to a ResultResolver, and each ResolveResult case
 * maps to a returned selection or to a thrown error. A selection only carries its id set and
 * prints it in toString.
 */
package app.camera

import androidx.camera.core.Logger
import androidx.camera.core.impl.CameraRepository
import androidx.camera.core.CameraRequest

import apkmanager.stringen.v1.StringDecoder

import resolution.DefaultResolver
import resolution.ResolveResult
import resolution.ResultResolver

class CameraSelection(val ids: Set<String>) {

    override fun toString() = StringDecoder._se_v1("").intern() + ids + ""

    companion object {

        @JvmStatic
        fun create(cameraInfo: CameraRequest, cameraRepository: CameraRepository): CameraSelection? {
            return resolve(cameraInfo, cameraRepository)
        }

        fun resolve(
            cameraInfo: CameraRequest,
            cameraRepository: CameraRepository,
            resolver: ResultResolver = DefaultResolver(cameraRepository)
        ): CameraSelection? {
            Logger.d(
                StringDecoder._se_v1("").intern(),
                "${StringDecoder._se_v1("").intern()}${cameraInfo}${StringDecoder._se_v1("").intern()}${cameraRepository.getCameraIds()}"
            )

            // A request with neither camera ids nor lens facings gives null, so the resolver is
            // never asked.
            if (cameraInfo.getCameraIds().isEmpty() && cameraInfo.getLensFacings().isEmpty()) return null

            // The resolver decides the outcome. This method only turns that outcome into a return
            // value or an exception.
            val resultResolveCameraIds = resolver.resolve(cameraInfo)

            return when (resultResolveCameraIds) {
                is ResolveResult.Success -> {
                    val result = resultResolveCameraIds.selection
                    Logger.d(StringDecoder._se_v1("").intern(), "${StringDecoder._se_v1("").intern()}${result}")
                    result
                }
                is ResolveResult.Failure -> {
                    // Failure names the single camera id that could not be resolved.
                    throw IllegalArgumentException(
                        "${resultResolveCameraIds.cameraId}${StringDecoder._se_v1("").intern()}"
                    )
                }
                is ResolveResult.Empty -> {
                    throw IllegalArgumentException(
                        StringDecoder._se_v1("").intern()
                    )
                }
                is ResolveResult.Conflict -> {
                    // Conflict occurs when the requested lens facings and ids do not agree. Both
                    // sets go into the message.
                    throw IllegalArgumentException(
                        "${resultResolveCameraIds.lensFacings}${StringDecoder._se_v1("").intern()}${resultResolveCameraIds.cameraIds}"
                    )
                }
            }
        }

    }

}
