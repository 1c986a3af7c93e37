package transition

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions

/**
 * The transition chat images are loaded with: a cross-fade from the placeholder.
 */
object ImageTransitions {
    fun defaultTransition(): DrawableTransitionOptions = DrawableTransitionOptions.withCrossFade()
}
