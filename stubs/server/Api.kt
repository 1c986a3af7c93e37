// Stand-in for the app's backend (which can't be had): the REST routes of the local stand-in server, written
// from the app's SDK (its Retrofit interfaces, request bodies and response models).
package server

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.awt.Color
import java.awt.image.BufferedImage
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.security.SecureRandom
import java.util.concurrent.TimeUnit
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec
import javax.imageio.ImageIO
import okhttp3.MultipartReader
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest
import okio.Buffer

/** One request: its path segments, query and body, and (once checked) the signed-in user. */
internal class Call(val r: RecordedRequest) {
    val method = r.method ?: "GET"
    val url = r.requestUrl!!
    val segs = url.pathSegments.filter { it.isNotEmpty() }
    val bytes: ByteArray = r.body.readByteArray()
    val json: JsonObject by lazy {
        runCatching { parse(String(bytes)) }.getOrNull()?.takeIf { it.isJsonObject }?.asJsonObject ?: JsonObject()
    }
    lateinit var user: User
    var session: Session? = null
    fun q(name: String): String? = url.queryParameter(name)

    fun on(m: String, pattern: String): List<String>? {
        val p = pattern.split('/')
        if (method != m || p.size != segs.size) return null
        return p.indices.mapNotNull { i -> if (p[i] == "*") segs[i] else if (p[i] == segs[i]) null else return null }
    }
}

internal class Api(private val store: Store, private val settings: Settings, private val base: () -> String) : Dispatcher() {
    private val random = SecureRandom()

    override fun dispatch(request: RecordedRequest): MockResponse = try {
        synchronized(store) { route(Call(request)) }
    } catch (e: ApiError) {
        reply(obj("error" to obj("code" to e.code, "alias" to e.alias), "details" to e.details), e.status)
    } catch (e: Exception) {
        e.printStackTrace()
        reply(obj("error" to obj("code" to 500, "alias" to "server_error")), 500)
    }

    private fun reply(body: Any, status: Int = 200, info: Boolean = true): MockResponse {
        if (body is JsonObject && info) body.add("_additionalInfo", additionalInfo())
        return MockResponse().setResponseCode(status).setHeader("Content-Type", "application/json")
            .setBody(toJson(body).toString())
    }

    /** Server time, and where this machine's address is, from the data file's geo-IP entry. */
    private fun additionalInfo() = (store.data.objOrNull("geoip")?.deepCopy() ?: JsonObject())
        .apply { addProperty("serverTime", sec(store.now())) }

    private fun route(c: Call): MockResponse {
        c.on("GET", "media/*")?.let { (id) ->
            val m = store.media[id] ?: throw ApiError(404, 404, "not_found")
            return MockResponse().setHeader("Content-Type", m.type).setBody(Buffer().write(m.bytes))
        }
        if (c.segs.firstOrNull() == settings.chatApiKey) return chatHost(c)
        if (c.segs.size >= 2 && c.segs[1] == "v1") throw ApiError(400, 400, "api_key_not_found")
        if (c.segs.firstOrNull() == "auth" && c.segs.getOrNull(1) == "emailcode") return emailAuth(c)
        c.on("POST", "auth/google/verify")?.let { return googleAuth(c) }
        // Of the other sign-in ways only email codes and the stand-in Google accounts are served.
        if (c.segs.firstOrNull() == "auth" && c.segs != listOf("auth", "logout")) throw ApiError(404, 404, "not_found")
        c.on("GET", "application/features")?.let {
            checkApiKey(c.q("apiKey"))
            return reply(obj("features" to store.data.getAsJsonObject("features")))
        }
        signIn(c, c.r.getHeader("Authorization"), c.method, signedPath(c) + c.r.path, c.body())
        return secured(c, c.user)
    }

    private fun Call.body(): ByteArray = if (r.getHeader("Content-Type")?.startsWith("multipart/form-data") == true) ByteArray(0) else bytes

    /** ":PORT" when the Host header names a port: the SDK signs the URL less scheme and host name. */
    private fun signedPath(c: Call): String {
        val host = c.r.getHeader("Host") ?: return ""
        val name = if (host.startsWith("[")) host.substringBefore("]") + "]" else host.substringBefore(':')
        return host.removePrefix(name)
    }

    private fun checkApiKey(key: String?) {
        if (key != settings.apiKey) throw ApiError(400, 400, "api_key_not_found")
    }

    /** Checks "hmac <userId>:<seconds>:<hex HMAC-SHA256(session token, METHOD+path+body+seconds)>". */
    private fun signIn(c: Call, header: String?, method: String, path: String, body: ByteArray) {
        val parts = header?.removePrefix("hmac ")?.split(':')?.takeIf { it.size == 3 && header.startsWith("hmac ") }
            ?: throw ApiError(401, 401, "wrong_auth_headers")
        val (userId, ts, hash) = parts
        val user = store.users[userId] ?: throw ApiError(401, 401, "wrong_auth_header")
        val seconds = ts.toLongOrNull() ?: throw ApiError(401, 401, "wrong_auth_header")
        if (Math.abs(store.now() / 1000 - seconds) > 600) throw ApiError(401, 401, "request_expired")
        val message = "$method+$path+".toByteArray() + body + "+$ts".toByteArray()
        val session = store.sessions.firstOrNull { it.userId == userId && hmac(it.token, message) == hash }
            ?: throw ApiError(401, 401, "wrong_auth_header")
        if (session.expires <= store.now()) throw ApiError(401, 401, "session_key_error")
        if (user.banned && c.segs != listOf("me") && c.segs != listOf("auth", "logout")) {
            throw ApiError(403, 403, "banned", obj("userId" to user.id))
        }
        // A frozen account reads, but acts no more until it is unfrozen; it may still sign out, leave or set its own
        // private parameters (consents, settings), which no one else sees.
        val ownPrivate = c.on("PATCH", "me") != null && c.json.keySet() == setOf("parameters") &&
            c.json.getAsJsonObject("parameters").keySet() == setOf("private")
        if (user.frozen && c.method != "GET" && c.segs != listOf("auth", "logout") && c.segs != listOf("v2_users", "me") && !ownPrivate) {
            throw ApiError(403, 403, "frozen")
        }
        user.lastOnline = store.now()
        c.user = user
        c.session = session
    }

    private fun hmac(key: String, message: ByteArray): String =
        Mac.getInstance("HmacSHA256").apply { init(SecretKeySpec(key.toByteArray(), "HmacSHA256")) }
            .doFinal(message).joinToString("") { "%02x".format(it) }

    private fun chatHost(c: Call): MockResponse {
        // Chat calls sign "GET <apiHost>/me", whatever the request is; the socket signs in its auth parameter.
        val header = if (c.segs.getOrNull(2) == "ws") c.q("auth") else c.r.getHeader("Authorization")
        signIn(c, header, "GET", signedPath(c) + "/me", ByteArray(0))
        val me = c.user.id
        c.on("GET", "*/v1/ws")?.let { return MockResponse().withWebSocketUpgrade(ChatSocket(store, me)) }
        c.on("GET", "*/v1/chat/*/history")?.let { (_, channel) ->
            val chat = store.chatByChannel(channel, me)
            val byId = { id: String? -> id?.let { i -> store.messages.firstOrNull { it.id == i }?.sentAt } }
            val before = millisOf(c.q("before")) ?: byId(c.q("before_message_id") ?: c.q("before_id"))
            val after = millisOf(c.q("after")) ?: byId(c.q("after_message_id") ?: c.q("after_id"))
            val limit = c.q("limit")?.toInt() ?: 50
            val all = store.messages.filter {
                it.chatId == chat.id && store.visible(it, me) &&
                    (before == null || it.sentAt < before) && (after == null || it.sentAt > after)
            }.sortedBy { it.sentAt }.let { if (c.q("offset") != null) it.dropLast(c.q("offset")!!.toInt()) else it }
            val page = if (after != null && before == null) all.take(limit) else all.takeLast(limit)
            return reply(page.map { store.item(it) })
        }
        c.on("GET", "*/v1/chat/*/messages/*")?.let { (_, channel, id) ->
            val chat = store.chatByChannel(channel, me)
            val m = store.messages.firstOrNull { it.chatId == chat.id && it.id == id && store.visible(it, me) }
                ?: throw ApiError(404, 404, "message_not_found")
            return reply(store.item(m))
        }
        c.on("GET", "*/v1/chat/*/messages")?.let { (_, channel) ->
            val chat = store.chatByChannel(channel, me)
            val ids = c.q("ids")?.split(',').orEmpty()
            return reply(JsonObject().apply {
                store.messages.filter { it.chatId == chat.id && it.id in ids && store.visible(it, me) }
                    .forEach { add(it.id, store.item(it)) }
            }, info = false)
        }
        c.on("DELETE", "*/v1/chat/*/messages/*")?.let { (_, channel, id) ->
            store.deleteMessages(store.chatByChannel(channel, me), me, c.json.opt("for_all")?.asBoolean ?: false, listOf(id), null)
            return reply(JsonObject())
        }
        c.on("DELETE", "*/v1/chat/*/messages")?.let { (_, channel) ->
            val ids = c.json.getAsJsonArray("ids")?.map { it.asString }
            store.deleteMessages(store.chatByChannel(channel, me), me, c.json.opt("for_all")?.asBoolean ?: false, ids,
                millisOf(c.json.opt("before")?.asString))
            return reply(JsonObject())
        }
        throw ApiError(404, 404, "not_found")
    }

    private fun emailAuth(c: Call): MockResponse {
        checkApiKey(c.json.str("apiKey"))
        val email = c.json.str("email")?.trim()?.lowercase()
        if (email == null || !email.matches(Regex("[^@\\s]+@[^@\\s]+"))) throw ApiError(400, 400, "validation_error")
        c.on("POST", "auth/emailcode/request")?.let {
            // Five digits: the app verifies a code as soon as five characters are typed.
            val code = "%05d".format(random.nextInt(100_000))
            store.codes[email] = code
            val line = "[stand-in mailbox] to $email: your sign-in code is $code"
            // The sign-in code is not emailed. It is written to standard output and appended to
            // the file named by settings.mailbox, whose folders are created first if missing. The
            // reply still reports the code as sent.
            println(line)
            File(settings.mailbox).apply { absoluteFile.parentFile?.mkdirs() }.appendText(line + "\n")
            return reply(obj("status" to "sent", "providerId" to 0))
        }
        c.on("POST", "auth/emailcode/verify")?.let {
            val code = c.json.str("code")
            if (code == null || store.codes[email] != code) throw ApiError(400, 10201, "wrong_code")
            store.codes.remove(email)
            val existing = store.users.values.firstOrNull { it.email == email }
            val user = existing ?: User(newId(), email, store.now()).also { store.users[it.id] = it }
            val session = Session(newToken(), user.id, email, code, store.now() + settings.tokenTtlMillis)
            store.sessions.add(session)
            return authReply(session, existing == null)
        }
        c.on("POST", "auth/emailcode/extend")?.let {
            val code = c.json.str("code") ?: c.json.str("verificationCode")
            val session = store.sessions.firstOrNull {
                it.token == c.json.str("sessionToken") && it.email == email && it.code == code
            } ?: throw ApiError(401, 401, "session_not_found")
            session.token = newToken()
            session.expires = store.now() + settings.tokenTtlMillis
            return authReply(session, false)
        }
        throw ApiError(404, 404, "not_found")
    }

    /**
     * Google sign-in: the device's stand-in account picker issues "standin-google:<email>" as the id token; that
     * address signs in like a verified email code.
     */
    private fun googleAuth(c: Call): MockResponse {
        checkApiKey(c.json.str("apiKey"))
        val idToken = c.json.str("code").orEmpty()
        val email = idToken.removePrefix("standin-google:").trim().lowercase()
        // Only the "standin-google:" prefix and the shape of the address are checked. Nothing here
        // contacts Google or checks a signed Google ID token. Any well-formed address signs in, or
        // creates an account, as with a verified email code.
        if (!idToken.startsWith("standin-google:") || !email.matches(Regex("[^@\\s]+@[^@\\s]+"))) {
            throw ApiError(401, 401, "google_token_invalid")
        }
        val existing = store.users.values.firstOrNull { it.email == email }
        val user = existing ?: User(newId(), email, store.now()).also { store.users[it.id] = it }
        val session = Session(newToken(), user.id, email, idToken, store.now() + settings.tokenTtlMillis)
        store.sessions.add(session)
        return authReply(session, existing == null)
    }

    private fun newToken() = ByteArray(24).also { random.nextBytes(it) }.joinToString("") { "%02x".format(it) }

    private fun authReply(s: Session, isNew: Boolean) = reply(obj(
        "authorization" to obj("sessionToken" to s.token, "expiresTime" to sec(s.expires)),
        "is_new" to isNew, "me" to store.userRaw(store.user(s.userId), s.userId)))

    private fun meReply(me: User) = reply(obj("me" to store.userRaw(me, me.id)))

    private fun secured(c: Call, me: User): MockResponse {
        c.on("POST", "auth/logout")?.let { store.sessions.remove(c.session); return reply(JsonObject()) }
        c.on("DELETE", "v2_users/me")?.let { deleteAccount(me); return reply(JsonObject()) }
        c.on("GET", "me")?.let { return meReply(me) }
        c.on("PATCH", "me")?.let {
            c.json.objOrNull("parameters")?.let { p ->
                if (p.keySet().any { it !in me.params.keySet() }) throw ApiError(400, 400, "validation_error")
                me.params.mergeFrom(p)
            }
            return meReply(me)
        }
        c.on("GET", "users_params/me")?.let {
            return reply(me.userParams.deepCopy().apply {
                addProperty("has_user_set_sexuality", me.filterable.has("sexuality"))
                addProperty("has_been_published", me.hasBeenPublished)
            })
        }
        c.on("PATCH", "users_params/me")?.let { me.userParams.mergeFrom(c.json); return reply(me.userParams.deepCopy()) }
        c.on("GET", "users/*")?.let { (id) ->
            val u = store.user(id)
            return reply(obj("user" to store.userRaw(u, me.id),
                "feed" to if (u.announcement.published) store.feedUserRaw(u, me.id) else null))
        }
        c.on("GET", "search/feed")?.let { return reply(feed(c, me)) }
        c.on("GET", "search_likes/feed")?.let { return reply(likesFeed(c, me)) }
        c.on("GET", "search_likes/feed/counter")?.let {
            val likes = likers(me)
            return reply(obj("counter" to likes.size, "last_created_at" to likes.maxOfOrNull { it.created }?.let { sec(it) }))
        }
        if (c.segs.firstOrNull() == "announcements") return announcements(c, me)
        c.on("POST", "users/*/reactions/sent/*")?.let { (id, type) -> return reply(react(c, me, id, type)) }
        c.on("POST", "users/*/flag")?.let { (id) ->
            store.user(id)
            store.reports[me.id to id] = c.json
            return reply(JsonObject())
        }
        c.on("GET", "me/events")?.let { return reply(events(c, me)) }
        if (c.segs.firstOrNull() == "purchases") return purchases(c)
        if (c.segs.firstOrNull() == "contacts") return contacts(c, me)
        c.on("GET", "chats")?.let {
            val now = store.now()
            val status = c.q("myStatus")
            val after = millisOf(c.q("after"))
            val list = store.chats.values.filter { chat ->
                val part = chat.parts[me.id] ?: return@filter false
                (status == null || part.status == status) && (c.q("showExpired") != "false" || !chat.isExpired(now)) &&
                    (after == null || chat.updated > after)
            }.sortedByDescending { it.updated }
            val offset = c.q("offset")?.toInt() ?: 0
            val limit = c.q("limit")?.toInt() ?: 50
            return reply(obj("chats" to list.drop(offset).take(limit).map { store.chatRaw(it, me.id) },
                "_meta" to obj("limit" to limit, "after" to offset, "total" to list.size)))
        }
        c.on("GET", "chats/*")?.let { (id) -> return reply(obj("chat" to store.chatRaw(store.chatFor(id, me.id), me.id))) }
        c.on("PATCH", "chats/*")?.let { (id) ->
            val chat = store.chatFor(id, me.id)
            val part = chat.parts.getValue(me.id)
            c.json.str("myStatus")?.let { status ->
                part.status = status
                chat.others(me.id).forEach { store.addEvent(it, "chat", "change", store.chatRaw(chat, it)) }
            }
            c.json.opt("myOpen")?.let { part.open = it.asBoolean }
            return reply(obj("chat" to store.chatRaw(chat, me.id)))
        }
        return media(c, me)
    }

    private fun deleteAccount(me: User) {
        store.users.remove(me.id)
        store.sessions.removeAll { it.userId == me.id }
        store.reactions.removeAll { it.from == me.id || it.to == me.id }
        store.chats.values.filter { me.id in it.parts }.forEach { chat ->
            chat.parts.getValue(me.id).status = "deleted"
            chat.others(me.id).forEach { store.addEvent(it, "chat", "change", store.chatRaw(chat, it)) }
        }
    }

    /** Published announcements of others, newest first unless ordered, filtered as the query asks. */
    private fun feed(c: Call, me: User): JsonObject {
        val start = millisOf(c.q("start_at"))
        val end = millisOf(c.q("end_at"))
        // Only a request for new users (only_new=true) leaves out those published before its other bound.
        val lo = if (c.q("only_new") == "true" && start != null && end != null) minOf(start, end) else null
        val hi = if (start != null && end != null) maxOf(start, end) else start ?: Long.MAX_VALUE
        val users = store.users.values.filter { u ->
            u.id != me.id && !u.banned && u.announcement.published && !store.separated(me.id, u.id) &&
                (lo == null || u.announcement.publishedAt > lo) && u.announcement.publishedAt <= hi && matches(c, u)
        }.map { store.feedUserRaw(it, me.id) to it }
        var order: Comparator<Pair<JsonObject, User>> = compareByDescending { it.second.announcement.publishedAt }
        c.q("ordering")?.split(',')?.reversed()?.forEach { key ->
            val field: (Pair<JsonObject, User>) -> Comparable<*>? = when (key.removePrefix("-")) {
                "distance" -> { p -> p.first.opt("distance_m")?.asInt ?: Int.MAX_VALUE }
                "created_at" -> { p -> p.second.created }
                "is_online" -> { p -> store.isOnline(p.second) }
                else -> { _ -> 0 }
            }
            val by = if (key.startsWith("-")) compareByDescending(field) else compareBy(field)
            order = by.then(order)
        }
        val size = c.q("page_size")?.toInt() ?: 20
        val page = c.q("page")?.toInt() ?: 1
        val sorted = users.sortedWith(order)
        val last = page * size >= sorted.size
        return obj("results" to sorted.drop((page - 1) * size).take(size).map { it.first },
            "is_last_page" to last, "next_page_key" to if (last) null else (page + 1).toString())
    }

    private fun matches(c: Call, u: User): Boolean {
        val f = u.filterable
        fun inList(key: String, value: String?) = c.q(key)?.split(',')?.contains(value) ?: true
        fun inRange(value: Int?, min: String, max: String) =
            (c.q(min) == null || (value != null && value >= c.q(min)!!.toInt())) &&
                (c.q(max) == null || (value != null && value <= c.q(max)!!.toInt()))
        val feedUser = store.feedUserRaw(u, u.id)
        val place = c.q("location_with_radius")?.split(',')?.map { it.toDouble() }
        return inList("looking_for", f.str("gender")) && inList("sexuality", f.str("sexuality")) &&
            (c.q("have_photo") != "true" || u.announcement.photos.isNotEmpty()) &&
            (c.q("in_pair") == null || c.q("in_pair") == (f.opt("in_pair")?.asBoolean ?: false).toString()) &&
            inRange(feedUser.opt("age")?.asInt, "age_min", "age_max") &&
            inRange(feedUser.opt("height")?.asInt, "height_min", "height_max") &&
            (c.q("is_online") != "true" || store.isOnline(u)) &&
            (place == null || place.size < 3 || store.location(u)?.let {
                store.distance(place[0] to place[1], it) <= place[2] * 1000
            } ?: false)
    }

    /** Likes that others sent me and that I have not answered yet. */
    private fun likers(me: User) = store.reactions.filter { r ->
        r.to == me.id && r.type == "likes" && store.likes(r.from, me.id) && store.reaction(me.id, r.from, "likes") == null &&
            !store.separated(me.id, r.from) && store.users[r.from]?.banned == false
    }.sortedByDescending { it.created }

    private fun likesFeed(c: Call, me: User): JsonObject {
        val from = c.q("cursor")?.toIntOrNull() ?: 0
        val size = c.q("page_size")?.toInt() ?: 20
        val all = likers(me).map { store.users.getValue(it.from) }.filter { matches(c, it) }
        val last = from + size >= all.size
        return obj("results" to all.drop(from).take(size).map { store.feedUserRaw(it, me.id) },
            "is_last_page" to last, "next_page_key" to if (last) null else (from + size).toString())
    }

    private fun react(c: Call, me: User, targetId: String, type: String): JsonObject {
        val target = store.user(targetId)
        val value = c.json.str("value")
        val allowed = mapOf("likes" to setOf("liked", "dislike", "instachat"), "blocking" to setOf("block"),
            "gifts" to setOf("flowers", "cocktail", "beer", "pineapple"))
        if (target.id == me.id || value == null || value !in allowed[type].orEmpty()) throw ApiError(400, 400, "validation_error")
        c.json.str("consumptionId")?.let { if (!store.consumptionIds.add(it)) throw ApiError(208, 208, "already_reported") }
        val now = store.now()
        // Paid reactions need a purchase, which the billing stand-in never makes; free likes have a daily limit.
        val freeLikes = store.data.get("freeLikesPerDay")?.asInt ?: Int.MAX_VALUE
        me.likeTimes.removeAll { it < now - TimeUnit.DAYS.toMillis(1) }
        if (value == "instachat" || type == "gifts" || (value == "liked" && me.likeTimes.size >= freeLikes)) {
            throw ApiError(402, 402, "payment_required")
        }
        if (value == "liked") me.likeTimes.add(now)
        store.reactions.removeAll { it.from == me.id && it.to == target.id && it.type == type }
        store.reactions.add(Reaction(me.id, target.id, type, value, now))
        val events = JsonArray()
        if (value == "liked") {
            store.addEvent(target.id, "reaction", "addition", store.reactionObject(me.id, target.id))
            store.addEvent(target.id, "user", "change", store.userRaw(me, target.id))
            if (store.likes(target.id, me.id) && store.chatBetween(me.id, target.id) == null) {
                val chat = store.openChat(me.id, target.id)
                store.addEvent(target.id, "chat", "addition", store.chatRaw(chat, target.id))
                events.add(obj("type" to obj("object" to "chat", "action" to "addition"), "recordId" to 0,
                    "time" to sec(now), "meta" to JsonObject(), "object" to store.chatRaw(chat, me.id)))
            }
        }
        if (value == "block") store.chatBetween(me.id, target.id)?.let { chat ->
            chat.parts.getValue(me.id).status = "deleted"
            store.addEvent(target.id, "chat", "change", store.chatRaw(chat, target.id))
        }
        return obj("user" to store.userRaw(target, me.id), "events" to events)
    }

    private fun events(c: Call, me: User): JsonObject {
        val since = millisOf(c.q("since"))
        val until = millisOf(c.q("until"))
        val all = store.events.filter { (userId, e) ->
            val t = e.get("time").asBigDecimal.movePointRight(3).toLong()
            userId == me.id && (since == null || t >= since) && (until == null || t <= until)
        }.map { it.second }.let { if (c.q("ascending") == "0") it.reversed() else it }
        return obj("events" to all.take(c.q("limit")?.toInt() ?: 100), "_meta" to obj("total" to all.size))
    }

    private fun announcements(c: Call, me: User): MockResponse {
        val a = me.announcement
        val raw = { obj("id" to a.id, "text" to a.text, "photos" to a.photos.map { store.photoRaw(it) }, "is_published" to a.published) }
        c.on("GET", "announcements")?.let { return reply(obj("results" to listOf(raw()))) }
        c.on("PATCH", "announcements/first")?.let {
            a.text = c.json.str("text") ?: throw ApiError(400, 400, "validation_error")
            return reply(raw())
        }
        c.on("POST", "announcements/first/photos")?.let {
            val photo = c.json.str("id")?.let { id ->
                me.albums.flatMap { it.photos }.firstOrNull { it.id == id } ?: throw ApiError(404, 404, "photo_not_found")
            } ?: upload(c, "file")
            a.photos.add(photo)
            return reply(store.photoRaw(photo))
        }
        c.on("POST", "announcements/first/photos/set_order")?.let {
            val ids = c.json.getAsJsonArray("ids")?.map { it.asString }.orEmpty()
            a.photos.sortBy { ids.indexOf(it.id).let { i -> if (i < 0) Int.MAX_VALUE else i } }
            return reply(raw())
        }
        c.on("DELETE", "announcements/first/photos/*")?.let { (id) ->
            if (!a.photos.removeAll { it.id == id }) throw ApiError(404, 404, "photo_not_found")
            return reply(raw())
        }
        c.on("POST", "announcements/first/publish")?.let {
            a.published = true
            a.publishedAt = store.now()
            me.hasBeenPublished = true
            return reply(raw())
        }
        c.on("POST", "announcements/first/unpublish")?.let { a.published = false; return reply(raw()) }
        throw ApiError(404, 404, "not_found")
    }

    private fun purchases(c: Call): MockResponse {
        c.on("GET", "purchases/all")?.let {
            // No purchase is ever made (the billing stand-in answers unpaid), so each bundle's count is 0.
            return reply(obj("bundles" to store.data.getAsJsonArray("bundles").map {
                it.asJsonObject.deepCopy().apply { addProperty("purchaseCount", 0) }
            }))
        }
        c.on("GET", "purchases/my")?.let { return reply(obj("bundles" to JsonArray(), "bundles_v2" to JsonArray(), "items" to JsonArray())) }
        // A store receipt can't be confirmed with a store that isn't there: it is refused for good (403; the SDK
        // retries a 406 for half a minute as a receipt not yet valid).
        c.on("POST", "purchases/order/*")?.let { throw ApiError(403, 403, "receipt_not_valid") }
        throw ApiError(404, 404, "not_found")
    }

    private fun contacts(c: Call, me: User): MockResponse {
        fun request(id: String) = store.requests.firstOrNull { it.id == id && me.id in listOf(it.from, it.to) }
            ?: throw ApiError(404, 404, "request_not_found")
        fun update(r: ContactRequest, status: String, by: String): MockResponse {
            if (r.status != "sent" || me.id != by) throw ApiError(400, 400, "validation_error")
            r.status = status
            val chat = store.chats.getValue(r.chatId)
            if (status == "approved") {
                store.contacts.getOrPut(r.from) { mutableMapOf() }[r.to] = ""
                store.contacts.getOrPut(r.to) { mutableMapOf() }[r.from] = ""
                chat.expires = 0
                listOf(r.from to r.to, r.to to r.from).forEach { (owner, other) ->
                    store.addEvent(owner, "contact", "addition", obj("userId" to other, "nickname" to ""))
                    // The chat changed for both (no expiry, a contact in it), as a chat's other changes are told.
                    store.addEvent(owner, "chat", "change", store.chatRaw(chat, owner))
                }
            }
            store.addEvent(if (me.id == r.from) r.to else r.from, "contact_request", "status_update", store.requestRaw(r))
            store.systemMessage(chat, me.id, "contact_request__status_update", store.requestRaw(r))
            return reply(obj("request" to store.requestRaw(r)))
        }
        c.on("POST", "contacts/requests")?.let {
            val other = store.user(c.json.str("userId") ?: throw ApiError(400, 400, "validation_error"))
            val chat = store.chatBetween(me.id, other.id)?.takeIf { it.isAvailable(store.now()) }
                ?: throw ApiError(400, 400, "chat_not_available")
            if (store.contacts[me.id]?.containsKey(other.id) == true) throw ApiError(400, 400, "already_contact")
            val r = store.requests.lastOrNull { it.chatId == chat.id && it.status == "sent" }
                ?: ContactRequest(newId(), me.id, other.id, chat.id, store.now()).also {
                    store.requests.add(it)
                    store.addEvent(other.id, "contact_request", "addition", store.requestRaw(it))
                    store.systemMessage(chat, me.id, "contact_request__addition", store.requestRaw(it))
                }
            return reply(obj("request" to store.requestRaw(r)))
        }
        c.on("GET", "contacts/requests/last_sent/*")?.let { (chatId) ->
            store.chatFor(chatId, me.id)
            val r = store.requests.lastOrNull { it.chatId == chatId }
            return reply(obj("request" to (r?.let { store.requestRaw(it) } ?: JsonObject())))
        }
        c.on("GET", "contacts/requests/*")?.let { (id) -> return reply(obj("request" to store.requestRaw(request(id)))) }
        c.on("POST", "contacts/requests/*/approve")?.let { (id) -> request(id).let { return update(it, "approved", it.to) } }
        c.on("POST", "contacts/requests/*/decline")?.let { (id) -> request(id).let { return update(it, "declined", it.to) } }
        c.on("POST", "contacts/requests/*/cancel")?.let { (id) -> request(id).let { return update(it, "canceled", it.from) } }
        c.on("PATCH", "contacts/*")?.let { (id) ->
            val mine = store.contacts[me.id]?.takeIf { id in it } ?: throw ApiError(404, 404, "contact_not_found")
            mine[id] = c.json.str("nickname") ?: throw ApiError(400, 400, "validation_error")
            return reply(JsonObject())
        }
        c.on("DELETE", "contacts/*")?.let { (id) ->
            store.contacts[me.id]?.remove(id) ?: throw ApiError(404, 404, "contact_not_found")
            return reply(JsonObject())
        }
        throw ApiError(404, 404, "not_found")
    }

    private fun media(c: Call, me: User): MockResponse {
        fun album(owner: User, name: String) = owner.albums.firstOrNull { it.name == name } ?: throw ApiError(404, 404, "album_not_found")
        fun photo(a: Album, id: String) = a.photos.firstOrNull { it.id == id } ?: throw ApiError(404, 404, "photo_not_found")
        c.on("POST", "me/albums")?.let {
            val name = c.json.str("name") ?: throw ApiError(400, 400, "validation_error")
            if (me.albums.any { it.name == name }) throw ApiError(400, 400, "album_exists")
            val a = Album(newId(), name, c.json.str("privacy") ?: "public", c.json.opt("order")?.asInt ?: me.albums.size,
                c.json.objOrNull("parameters"))
            me.albums.add(a)
            return reply(obj("album" to store.albumRaw(a, true)))
        }
        c.on("POST", "me/albums/*")?.let { (name) ->
            val a = album(me, name)
            val photo = upload(c, "photo").apply { main = a.photos.isEmpty() }
            a.photos.add(photo)
            return reply(obj("photo" to store.albumPhotoRaw(photo)))
        }
        c.on("GET", "me/albums/*/*")?.let { (name, id) -> return reply(obj("photo" to store.albumPhotoRaw(photo(album(me, name), id)))) }
        c.on("GET", "users/*/albums/*/*")?.let { (userId, name, id) ->
            val a = album(store.user(userId), name).takeIf { it.privacy != "private" || userId == me.id }
                ?: throw ApiError(403, 403, "forbidden")
            return reply(obj("photo" to store.albumPhotoRaw(photo(a, id))))
        }
        c.on("POST", "me/audio")?.let {
            val parts = multipart(c)
            val (type, bytes) = parts["file"] ?: throw ApiError(400, 400, "validation_error")
            val id = newId()
            store.media[id] = Media(bytes, type)
            val audio = Audio(id, me.id, base() + "media/" + id, parts["duration"]?.second?.let { String(it).toIntOrNull() } ?: 0,
                parts["hash"]?.second?.let { String(it) } ?: "", parts["chat_id"]?.second?.let { String(it) }, store.now())
            store.audios[id] = audio
            return reply(obj("audio" to store.audioRaw(audio)))
        }
        c.on("GET", "me/audio/*")?.let { (id) ->
            return reply(obj("audio" to store.audioRaw(store.audios[id]?.takeIf { it.owner == me.id } ?: throw ApiError(404, 404, "audio_not_found"))))
        }
        c.on("GET", "users/*/audio/*")?.let { (userId, id) ->
            val audio = store.audios[id]?.takeIf { it.owner == userId } ?: throw ApiError(404, 404, "audio_not_found")
            return reply(obj("audio" to store.audioRaw(audio)))
        }
        throw ApiError(404, 404, "not_found")
    }

    /** Stores the named part of a multipart upload as a photo, measured by its image header. */
    private fun upload(c: Call, partName: String): Photo {
        val parts = multipart(c)
        val (type, bytes) = parts[partName] ?: throw ApiError(400, 400, "validation_error")
        val image = try { ImageIO.read(ByteArrayInputStream(bytes)) } catch (e: Exception) { null }
            ?: throw ApiError(400, 3, "prohibited_content")
        val id = newId()
        store.media[id] = Media(bytes, type)
        return Photo(id, base() + "media/" + id, image.width, image.height, parts["source"]?.second?.let { String(it) })
    }

    private fun multipart(c: Call): Map<String, Pair<String, ByteArray>> {
        val boundary = c.r.getHeader("Content-Type")?.substringAfter("boundary=", "")?.trim('"')
        if (boundary.isNullOrEmpty()) return emptyMap()
        val parts = mutableMapOf<String, Pair<String, ByteArray>>()
        MultipartReader(Buffer().write(c.bytes), boundary).use { reader ->
            while (true) {
                val part = reader.nextPart() ?: break
                val name = part.headers["Content-Disposition"]?.substringAfter("name=\"", "")?.substringBefore('"') ?: continue
                parts[name] = (part.headers["Content-Type"] ?: "application/octet-stream") to part.body.readByteArray()
            }
        }
        return parts
    }
}

/** A plain placeholder picture for a seeded user: one solid colour ("#rrggbb"). */
internal fun solidPng(color: String): ByteArray {
    val image = BufferedImage(320, 320, BufferedImage.TYPE_INT_RGB)
    image.createGraphics().apply { this.color = Color.decode(color); fillRect(0, 0, 320, 320); dispose() }
    return ByteArrayOutputStream().also { ImageIO.write(image, "png", it) }.toByteArray()
}
