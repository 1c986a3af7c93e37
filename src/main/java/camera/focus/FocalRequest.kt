/*
 * Mutable data holder pairing an optional PointF with an optional preview Resolution; both start
 * null.
 */
package camera.focus

import io.fotoapparat.parameter.Resolution

data class FocalRequest(
    var point: PointF? = null,
    var previewResolution: Resolution? = null
) {
}
