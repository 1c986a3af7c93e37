package com.solvovia.hole.app.errors

import io.reactivex.functions.Consumer
import io.reactivex.plugins.RxJavaPlugins

/**
 * Where RxJava reports the errors that no subscriber takes.
 */
object ErrorReporter {

    fun setCriticalErrorHandler(handler: Consumer<Throwable>) {
        RxJavaPlugins.setErrorHandler(handler)
    }
}
