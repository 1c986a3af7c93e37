/*
 * Defines one read-only property that exposes an RxJava Completable.
 */
package app.util

import io.reactivex.Completable

interface CompletableProvider {

    val completable: Completable
}
