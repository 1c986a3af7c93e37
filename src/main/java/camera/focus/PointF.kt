/*
 * Immutable pair of float x and y coordinates, compared by value.
 */
package camera.focus

data class PointF(val x: Float, val y: Float) {
}
