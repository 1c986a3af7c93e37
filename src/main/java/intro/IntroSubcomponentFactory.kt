package intro

/**
 * Implemented by the fragment that hosts the intro screen.
 */
interface IntroSubcomponentFactory {
    fun createComponent(): IntroFragmentComponent
}
