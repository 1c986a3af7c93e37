/*
 * Holds optional direct and indirect outcome source bodies and turns them into JSON. Its setters
 * return the same instance so calls can be chained, and either body can be cleared with null.
 */
package influence

import com.onesignal.outcomes.domain.OSOutcomeSourceBody
import org.json.JSONObject

class OutcomeSource constructor(
    private var direct: OSOutcomeSourceBody?,
    private var indirect: OSOutcomeSourceBody?
) {

    /**
     * Adds a key only for a non-null body, so with neither body set the result is an empty object.
     */
    fun toJSONObject(): JSONObject {
        val jsonObject = JSONObject()
        direct?.let {
            // Uses ?. again because Kotlin does not smart-cast a mutable property inside the let
            // block.
            jsonObject.put("direct", direct?.toJSONObject())
        }

        indirect?.let {
            jsonObject.put("indirect", indirect?.toJSONObject())
        }

        return jsonObject
    }

    override fun toString(): String {
        return "OSOutcomeSource{" +
            "directBody=" + direct +
            ", indirectBody=" + indirect +
            '}'
    }

    fun getDirect(): OSOutcomeSourceBody? {
        return direct
    }

    fun getIndirect(): OSOutcomeSourceBody? {
        return indirect
    }

    /**
     * Returns this for chaining, e.g. source.setDirect(a).setIndirect(b); passing null removes
     * "direct" from later JSON.
     */
    fun setDirect(body: OSOutcomeSourceBody?): OutcomeSource {
        this.direct = body
        return this
    }

    fun setIndirect(body: OSOutcomeSourceBody?): OutcomeSource {
        this.indirect = body
        return this
    }

}
