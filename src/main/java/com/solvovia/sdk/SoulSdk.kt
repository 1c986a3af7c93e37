package com.solvovia.sdk

import com.solvovia.sdk.app.SoulApplication
import com.solvovia.sdk.auth.SoulAuth
import com.solvovia.sdk.blocks.SoulBlocks
import com.solvovia.sdk.communication.SoulCommunication
import com.solvovia.sdk.events.SoulEvents
import com.solvovia.sdk.media.SoulMedia
import com.solvovia.sdk.purchases.SoulPurchases
import com.solvovia.sdk.reactions.SoulReactions
import com.solvovia.sdk.users.SoulUsers

/**
 * @property app - public api for application provider
 * @property auth - public api for auth providers
 * @property users - public api for users provider
 * @property reactions - public api for reactions provider
 * @property media - public api for media provider
 * @property events - public api for events provider
 * @property purchases - public api for purchases provider
 * @property communication - public api for communication provider
 * @property blocks - public api for blocks provider
 * */
class SoulSdk internal constructor(
    val app: SoulApplication,
    val auth: SoulAuth,
    val users: SoulUsers,
    val reactions: SoulReactions,
    val media: SoulMedia,
    val events: SoulEvents,
    val purchases: SoulPurchases,
    val communication: SoulCommunication,
    val blocks: SoulBlocks,
)
