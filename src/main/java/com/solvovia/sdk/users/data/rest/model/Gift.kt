/*
 * Maps a GiftRaw into a domain Gift, converting the gift data with toGiftBaseData, both users with
 * toUser and the optional media with toPhoto and toAudio.
 */
package com.solvovia.sdk.users.data.rest.model

import com.solvovia.sdk.media.data.rest.model.toAudio
import com.solvovia.sdk.media.data.rest.model.toPhoto
import com.solvovia.sdk.users.domain.model.gift.Gift

/**
 * A null image or audio stays null.
 */
internal fun GiftRaw.toGift() = Gift(
    id = id,
    data = data.toGiftBaseData(),
    sender = sender.toUser(),
    receiver = receiver.toUser(),
    text = text,
    image = image?.toPhoto(),
    audio = audio?.toAudio(),
    createdTime = createdTime
)

internal fun GiftBaseDataRaw.toGiftBaseData() = Gift.GiftBaseData(
    bundle = Gift.GiftBaseData.Bundle(
        description = bundle.description,
        name = bundle.name
    ),
    slug = slug
)
