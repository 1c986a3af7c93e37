/*
 * Contract for building a MainComponent bound to a given MainActivity.
 */
package app.main

import com.solvovia.hole.screen.main.MainActivity

interface MainComponentFactory {

    fun create(activity: MainActivity): MainComponent

}
