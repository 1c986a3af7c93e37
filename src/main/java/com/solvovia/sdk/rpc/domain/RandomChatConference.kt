/*
 * A conference with an id and string parameters; equality compares both.
 */
package com.solvovia.sdk.rpc.domain

data class RandomChatConference(
        val id: String,
        val params: Map<String, String>
)
