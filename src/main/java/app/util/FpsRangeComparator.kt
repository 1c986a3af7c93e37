/*
 * Orders FpsRange values ascending by g(), breaking ties with f().
 */
package app.util

import io.fotoapparat.parameter.FpsRange
import java.util.Comparator

object FpsRangeComparator : Comparator<FpsRange> {

	override fun compare(fpsRange1: FpsRange, fpsRange2: FpsRange) = when (val maxFpsScore = fpsRange1.g().compareTo(fpsRange2.g())) {
		0 -> fpsRange1.f().compareTo(fpsRange2.f())
		else -> maxFpsScore
	}
}
