/*
 * Sealed base, so a when over MessageRaw can be exhaustive across every subclass.
 */
package com.solvovia.sdk.communication.messages.data.model

sealed class MessageRaw
