package com.solvovia.sdk.communication.messages.data.model

import java.util.Date

/**
 * Represents any system message
 */
public sealed class SystemMessageRaw(date: Date) : SoulMessageRaw(date)
