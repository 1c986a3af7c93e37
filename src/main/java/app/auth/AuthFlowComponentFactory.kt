/*
 * Abstracts building an AuthFlowComponent for a given, possibly null, fragment.
 */
package app.auth

import com.solvovia.hole.screen.authFlow.AuthFlowFragment

interface AuthFlowComponentFactory {
    fun createAuthFlowComponent(fragment: AuthFlowFragment?): AuthFlowComponent
}
