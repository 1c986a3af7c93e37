/*
 * Singleton MessageRaw carrying no data, so every use is the same instance.
 */
package com.solvovia.sdk.communication.messages.data.model

internal object InvalidMessageRaw : MessageRaw()
