/*
 * Converts a raw conference into the domain RandomChatConference, copying name and params
 * unchanged.
 */
@file:JvmName("RPCCommandMapperKt")

package com.solvovia.sdk.rpc.data

import com.solvovia.sdk.rpc.domain.RandomChatConference

internal fun RandomChatConferenceRaw.toRandomChatConference(): RandomChatConference {
    return RandomChatConference(name, params)
}
