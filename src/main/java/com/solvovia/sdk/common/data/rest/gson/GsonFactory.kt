/*
 * Builds the single configured Gson used by the REST layer. It binds each model type to its custom
 * adapter. Because adapters are registered in one builder, they can call one another through the
 * context: AdditionalInfoTypeAdapter's date lookup lands on DateTypeAdapter. Each call creates a
 * fresh Gson instance.
 */
package com.solvovia.sdk.common.data.rest.gson

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.solvovia.sdk.common.data.DecimalTimestamp
import com.solvovia.sdk.common.data.SoulDateTime
import com.solvovia.sdk.common.data.rest.responseInfo.AdditionalResponseInfo
import com.solvovia.sdk.communication.messages.data.model.MessageRaw
import com.solvovia.sdk.communication.messages.data.model.Payload
import com.solvovia.sdk.communication.messages.data.model.SystemMessageRaw
import com.solvovia.sdk.communication.messages.data.model.UserMessageRaw
import com.solvovia.sdk.events.data.rest.model.EventRaw
import com.solvovia.sdk.rpc.data.RPCEventRaw
import com.solvovia.sdk.users.domain.model.filter.base.Filter
import java.util.Date

internal object GsonFactory {

    fun buildGson(): Gson {
        // One shared instance is registered under each of the three message types, because
        // registerTypeAdapter binds to the exact type given and not to subtypes.
        val messageTypeAdapter = MessageTypeAdapter()
        return GsonBuilder()
                .registerTypeAdapter(EventRaw::class.java, SoulEventTypeAdapter())
                .registerTypeAdapter(MessageRaw::class.java, messageTypeAdapter)
                .registerTypeAdapter(UserMessageRaw::class.java, messageTypeAdapter)
                .registerTypeAdapter(SystemMessageRaw::class.java, messageTypeAdapter)
                .registerTypeAdapter(Payload::class.java, PayloadTypeAdapter())
                .registerTypeAdapter(Date::class.java, DateTypeAdapter())
                .registerTypeAdapter(SoulDateTime::class.java, SoulDateTimeTypeAdapter())
                .registerTypeAdapter(DecimalTimestamp::class.java,
                        DecimalTimestampTypeAdapter())
                .registerTypeAdapter(Filter::class.java, FilterTypeAdapter())
                .registerTypeAdapter(AdditionalResponseInfo::class.java,
                        AdditionalInfoTypeAdapter())
                .registerTypeAdapter(RPCEventRaw::class.java, RPCEventTypeAdapter())
                .create()
    }
}
