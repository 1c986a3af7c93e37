/*
 * Wraps a participant's contact nickname, which toParticipant copies into contactName.
 */
package com.solvovia.sdk.communication.chats.data.rest.model

internal class ContactName(val nickname: String)
