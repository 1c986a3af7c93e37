/*
 * Pairs a bundle string with a time and serializes both into a Gson JsonObject under the keys
 * bundle and time.
 */
package subscription

import com.google.gson.JsonObject

data class SpecialSubscription(val bundle: String, val time: Long){
    companion object {
        val specialSubscription = SpecialSubscription("", -1)
    }

    fun toJson() = JsonObject().also {
        it.addProperty("bundle", bundle)
        it.addProperty("time", time)
    }
}
