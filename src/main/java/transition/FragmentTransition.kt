package transition

import androidx.transition.Fade

/**
 * Enter and return transition of the full-screen flows that open over the main flow (paygate,
 * banned, chat room).
 */
class FragmentTransition : Fade()
