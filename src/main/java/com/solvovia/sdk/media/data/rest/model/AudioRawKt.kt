@file:JvmName("AudioRawKt")

package com.solvovia.sdk.media.data.rest.model

import com.solvovia.sdk.media.domain.model.Audio

/**
 * The raw duration is passed unconverted into durationSeconds.
 */
internal fun AudioRaw.toAudio(): Audio = Audio(
    audioId = id,
    audioUrl = url,
    durationSeconds = duration
)
