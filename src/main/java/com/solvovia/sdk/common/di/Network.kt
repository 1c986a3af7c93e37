/*
 * Groups the Dagger qualifiers that keep same-typed network bindings apart, plus a timeout
 * annotation. Http carries its secure flag as a member, so Http(secure = true) and Http(secure =
 * false) are distinct qualifiers. A binding is found only when the injection site names the same
 * value. CustomTimeout is not a qualifier: it targets functions and is kept at run time, so it can
 * be read by reflection.
 */
package com.solvovia.sdk.common.di

import java.util.concurrent.TimeUnit

import javax.inject.Qualifier

interface Network {
    @Qualifier
    @Retention(AnnotationRetention.RUNTIME)
    annotation class Chat

    @Qualifier
    @Retention(AnnotationRetention.RUNTIME)
    annotation class WebSocket

    @Qualifier
    @Retention(AnnotationRetention.RUNTIME)
    annotation class Http(val secure: Boolean)

    @Target(AnnotationTarget.FUNCTION)
    @Retention(AnnotationRetention.RUNTIME)
    annotation class CustomTimeout(val duration: Int, val unit: TimeUnit)
}
