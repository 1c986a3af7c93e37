/*
 * Bundles seven ApiVersion values, covering me, incognito, subscriptions, albums, album, photo and
 * audio.
 */
package com.solvovia.sdk.common.domain

public data class MeApiVersions(
    val me: ApiVersion,
    val incognito: ApiVersion,
    val subscriptions: ApiVersion,
    val albums: ApiVersion,
    val album: ApiVersion,
    val photo: ApiVersion,
    val audio: ApiVersion,
)
