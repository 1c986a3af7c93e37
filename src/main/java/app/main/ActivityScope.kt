package app.main

import javax.inject.Scope

/**
 * One instance per MainActivity's component (MainComponent): the activity's router, its fragment
 * relay and the screen result bus.
 */
@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class ActivityScope
