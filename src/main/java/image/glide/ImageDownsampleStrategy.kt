package image.glide

import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy

/**
 * Downsamples images so that their larger side does not exceed [MAX_DIMENSION] pixels,
 * ignoring the requested size and preferring quality when rounding the sample size.
 */
class ImageDownsampleStrategy : DownsampleStrategy() {
    override fun getScaleFactor(
        sourceWidth: Int,
        sourceHeight: Int,
        requestedWidth: Int,
        requestedHeight: Int
    ): Float {
        val maxDim = maxOf(sourceWidth, sourceHeight).toFloat()
        // E.g. 6000x4000 gives 3000 / 6000 = 0.5; an image of 3000 or less keeps 1.
        return if (maxDim > MAX_DIMENSION) MAX_DIMENSION / maxDim else 1f
    }

    override fun getSampleSizeRounding(
        sourceWidth: Int,
        sourceHeight: Int,
        requestedWidth: Int,
        requestedHeight: Int
    ): SampleSizeRounding {
        // QUALITY rounds the sample size so the decoded image is not smaller than this scale asks.
        return SampleSizeRounding.QUALITY
    }

    private companion object {
        private const val MAX_DIMENSION = 3000
    }
}
