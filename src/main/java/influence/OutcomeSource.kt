package influence

import org.json.JSONObject

class OutcomeSource constructor(private var direct: OutcomeBody?, private var indirect: OutcomeBody?) {

    fun toJSONObject(): JSONObject {
        val jsonObject = JSONObject()
        // A null body leaves its key out entirely, so a source with neither body serializes to an
        // empty object.
        direct?.let {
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

    fun getDirect(): OutcomeBody? {
        return direct
    }

    fun getIndirect(): OutcomeBody? {
        return indirect
    }

    /**
     * Returns this so setDirect and setIndirect calls can be chained.
     */
    fun setDirect(body: OutcomeBody?): OutcomeSource {
        this.direct = body
        return this
    }

    fun setIndirect(body: OutcomeBody?): OutcomeSource {
        this.indirect = body
        return this
    }

}
