@file:JvmName("AudioRawKt")

package com.solvovia.sdk.media.data.rest.model

import com.solvovia.sdk.media.domain.model.Audio

/**
 * The raw duration, in seconds, is passed unconverted.
 */
internal fun AudioRaw.toAudio(): Audio = Audio(
    id = id,
    url = url,
    duration = duration
)
