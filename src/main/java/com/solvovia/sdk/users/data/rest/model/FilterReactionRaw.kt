/*
 * A pair of optional filters, converted to and from FilterReaction in FilterRaw.kt.
 */
package com.solvovia.sdk.users.data.rest.model

import com.solvovia.sdk.users.domain.model.filter.base.Filter

internal class FilterReactionRaw(val receivedFromUser: Filter?, val sentByMe: Filter?)
