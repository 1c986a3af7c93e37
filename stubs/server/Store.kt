// Stand-in for the app's backend (which can't be had): the in-memory state of the local stand-in server,
// its records and how they are rendered in the JSON that the app's SDK reads.
package server

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.util.UUID
import java.util.concurrent.TimeUnit
import kotlin.math.asin
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt
import okhttp3.WebSocket

/** An error answer: HTTP status and the body's error code and alias. */
class ApiError(
    val status: Int,
    val code: Int,
    val alias: String,
    val details: JsonObject? = null
) : Exception(alias)

internal fun newId(): String = UUID.randomUUID().toString()

internal class User(val id: String, val email: String?, val created: Long) {
    val params = obj("filterable" to JsonObject(), "publicVisible" to JsonObject(),
        "publicWritable" to JsonObject(), "private" to JsonObject())
    val userParams = JsonObject()
    var banned = false
    var frozen = false
    var lastOnline = created
    var hasBeenPublished = false
    val albums = mutableListOf<Album>()
    val announcement = Announcement(newId())
    val likeTimes = mutableListOf<Long>()
    val filterable: JsonObject get() = params.getAsJsonObject("filterable")
}

internal class Album(val id: String, var name: String, var privacy: String, var order: Int, var parameters: JsonObject?) {
    val photos = mutableListOf<Photo>()
}

internal class Photo(val id: String, val url: String, val width: Int, val height: Int, var source: String?, var main: Boolean = false)

internal class Announcement(val id: String) {
    var text = ""
    val photos = mutableListOf<Photo>()
    var published = false
    var publishedAt = 0L
}

internal class Session(var token: String, val userId: String, val email: String, val code: String, var expires: Long)

internal class Reaction(val from: String, val to: String, val type: String, var value: String, var created: Long)

internal class Part {
    var status = "active"
    var open = false
    var cleared: Long? = null
    val hidden = mutableSetOf<String>()
}

internal class Chat(val id: String, val channel: String, val creator: String, val created: Long, var expires: Long) {
    var updated = created
    val parts = linkedMapOf<String, Part>()
    var lastMessage: Message? = null
    fun others(userId: String) = parts.keys.filter { it != userId }
    fun isExpired(now: Long) = expires != 0L && expires <= now
    fun isAvailable(now: Long) = !isExpired(now) && parts.values.all { it.status == "active" }
}

internal class Message(val id: String, val chatId: String, val sender: String, val json: JsonObject, val sentAt: Long) {
    var read = false
}

internal class ContactRequest(val id: String, val from: String, val to: String, val chatId: String, val created: Long) {
    var status = "sent"
}

internal class Media(val bytes: ByteArray, val type: String)

internal class Audio(val id: String, val owner: String, val url: String, val duration: Int, val hash: String,
                     val chatId: String?, val created: Long)

internal class Store(val settings: Settings) {
    val users = linkedMapOf<String, User>()
    val codes = mutableMapOf<String, String>()
    val sessions = mutableListOf<Session>()
    val reactions = mutableListOf<Reaction>()
    val consumptionIds = mutableSetOf<String>()
    val reports = mutableMapOf<Pair<String, String>, JsonObject>()
    val chats = linkedMapOf<String, Chat>()
    val messages = mutableListOf<Message>()
    val contacts = mutableMapOf<String, MutableMap<String, String>>()
    val requests = mutableListOf<ContactRequest>()
    val media = mutableMapOf<String, Media>()
    val audios = mutableMapOf<String, Audio>()
    val events = mutableListOf<Pair<String, JsonObject>>()
    private var nextRecordId = 1
    lateinit var data: JsonObject

    fun now() = System.currentTimeMillis()

    fun user(id: String): User = users[id] ?: throw ApiError(404, 404, "user_not_found")

    fun isOnline(u: User) = now() - u.lastOnline < TimeUnit.MINUTES.toMillis(5)

    fun reaction(from: String, to: String, type: String) =
        reactions.firstOrNull { it.from == from && it.to == to && it.type == type }

    fun likes(from: String, to: String) = reaction(from, to, "likes")?.value.let { it == "liked" || it == "instachat" }

    /** True when either user hid (dislike) or blocked the other. */
    fun separated(a: String, b: String) = listOf(a to b, b to a).any { (x, y) ->
        reaction(x, y, "blocking") != null || reaction(x, y, "likes")?.value == "dislike"
    }

    fun chatBetween(a: String, b: String) = chats.values.firstOrNull { it.parts.keys == setOf(a, b) }

    fun chatByChannel(channel: String, userId: String): Chat {
        val chat = chats.values.firstOrNull { it.channel == channel } ?: throw ApiError(404, 404, "chat_not_found")
        if (userId !in chat.parts) throw ApiError(403, 403, "forbidden")
        return chat
    }

    fun chatFor(id: String, userId: String): Chat =
        chats[id]?.takeIf { userId in it.parts } ?: throw ApiError(404, 404, "chat_not_found")

    fun openChat(creator: String, other: String): Chat {
        val now = now()
        val chat = Chat(newId(), "chat-" + newId(), creator, now, now + settings.chatTtlMillis)
        chat.parts[creator] = Part()
        chat.parts[other] = Part()
        chats[chat.id] = chat
        return chat
    }

    fun addEvent(userId: String, objectType: String, action: String, payload: JsonObject): JsonObject {
        val event = obj("type" to obj("object" to objectType, "action" to action), "recordId" to nextRecordId++,
            "time" to sec(now()), "meta" to JsonObject(), "object" to payload)
        events.add(userId to event)
        return event
    }

    /** Age in whole years from date_birth (seconds), as the feed shows it. */
    private fun age(u: User): Int? = u.filterable.opt("age")?.asInt
        ?: u.filterable.opt("date_birth")?.asLong?.let {
            ((now() - it * 1000) / (365.25 * 24 * 3600 * 1000)).toInt()
        }

    fun location(u: User): Pair<Double, Double>? = u.filterable.objOrNull("location")?.let {
        it.get("lat").asDouble to it.get("lng").asDouble
    }

    /** Great-circle distance in metres. */
    fun distance(a: Pair<Double, Double>, b: Pair<Double, Double>): Double {
        val (la1, lo1) = Math.toRadians(a.first) to Math.toRadians(a.second)
        val (la2, lo2) = Math.toRadians(b.first) to Math.toRadians(b.second)
        val h = sin((la2 - la1) / 2).pow(2) + cos(la1) * cos(la2) * sin((lo2 - lo1) / 2).pow(2)
        return 2 * 6_371_000 * asin(sqrt(h))
    }

    fun avatar(u: User): String? = u.announcement.photos.firstOrNull()?.url
        ?: u.albums.flatMap { it.photos }.let { ps -> (ps.firstOrNull { it.main } ?: ps.firstOrNull())?.url }

    private fun reactionsOf(from: String, to: String) = JsonObject().apply {
        reactions.filter { it.from == from && it.to == to }.forEach {
            add(it.type, obj("value" to it.value, "count" to 1, "status" to null, "ids" to emptyList<String>(),
                "expiresTime" to 0, "createdTime" to sec(it.created)))
        }
    }

    /** What a reaction event says to [viewerId] about [userId]: their reactions to the viewer, and the viewer's to them. */
    fun reactionObject(userId: String, viewerId: String) = obj("userId" to userId,
        "receivedReactions" to reactionsOf(userId, viewerId), "sentReactions" to reactionsOf(viewerId, userId))

    /** UserRaw: the full record for its owner; for others public parameters, age and the mutual reactions. */
    fun userRaw(u: User, viewerId: String): JsonObject {
        val self = u.id == viewerId
        val params = if (self) u.params.deepCopy() else obj(
            "filterable" to u.filterable.deepCopy().apply { remove("date_birth"); age(u)?.let { addProperty("age", it) } },
            "publicVisible" to u.params.get("publicVisible"), "publicWritable" to u.params.get("publicWritable"))
        return obj("id" to u.id, "dateCreated" to sec(u.created), "dateOnline" to sec(u.lastOnline),
            "is_online_in_feed" to isOnline(u), "is_banned" to u.banned, "is_frozen" to u.frozen, "has_prefilled_text" to false,
            "avatar_url" to avatar(u),
            "albums" to u.albums.filter { self || it.privacy == "public" }.map { albumRaw(it, false) },
            "chats" to if (self) chats.values.filter { u.id in it.parts }.map { it.id } else null,
            "reactions" to if (self) null else obj("sentByMe" to reactionsOf(viewerId, u.id),
                "receivedFromUser" to reactionsOf(u.id, viewerId)),
            "email" to if (self) u.email else null, "parameters" to params, "city" to null)
    }

    fun photoRaw(p: Photo) = obj("id" to p.id, "url" to p.url, "width" to p.width, "height" to p.height)

    fun feedUserRaw(u: User, viewerId: String): JsonObject {
        val viewer = users[viewerId]
        val f = u.filterable
        val distance = viewer?.let { location(it) }?.let { a -> location(u)?.let { b -> distance(a, b).toInt() } }
        return obj("user_id" to u.id, "user_created_at" to sec(u.created), "announcement_id" to u.announcement.id,
            "announcement_text" to u.announcement.text, "gender" to (f.str("gender") ?: ""),
            "sexuality" to (f.str("sexuality") ?: ""), "in_pair" to (f.opt("in_pair")?.asBoolean ?: false),
            "age" to age(u), "height" to f.opt("height")?.asInt, "distance_m" to distance,
            "avatar_url" to avatar(u),
            "photos" to u.announcement.photos.map { photoRaw(it).apply { addProperty("is_suggestive", false) } },
            "reactions" to obj("incoming_like" to likes(u.id, viewerId), "outgoing_like" to likes(viewerId, u.id), "gift" to null),
            "online_at" to sec(u.lastOnline), "is_online" to isOnline(u), "is_revoked" to !u.announcement.published,
            "is_prefilled_text" to false, "city" to null)
    }

    fun albumPhotoRaw(p: Photo) = obj("id" to p.id, "expiresTime" to null,
        "original" to obj("name" to "original", "url" to p.url, "width" to p.width, "height" to p.height),
        "thumbnails" to JsonArray(), "main" to p.main, "source" to p.source, "is_suggestive" to false)

    fun albumRaw(a: Album, withPhotos: Boolean) = obj("id" to a.id, "name" to a.name, "privacy" to a.privacy,
        "photoCount" to a.photos.size, "order" to a.order, "parameters" to (a.parameters ?: JsonObject()),
        "mainPhoto" to (a.photos.firstOrNull { it.main } ?: a.photos.firstOrNull())?.let { albumPhotoRaw(it) },
        "photos" to if (withPhotos) a.photos.map { albumPhotoRaw(it) } else null)

    fun audioRaw(a: Audio) = obj("id" to a.id, "url" to a.url, "duration" to a.duration, "hash" to a.hash,
        "dateCreated" to sec(a.created), "dateModified" to sec(a.created), "expiresTime" to null,
        "chatId" to a.chatId, "userId" to a.owner)

    fun item(m: Message) = obj("sent_at" to sec(m.sentAt), "read_status" to m.read, "message" to m.json)

    fun requestRaw(r: ContactRequest) = obj("id" to r.id, "toUser" to r.to, "fromUser" to r.from,
        "status" to r.status, "chatId" to r.chatId, "dateCreated" to sec(r.created))

    fun chatRaw(c: Chat, viewerId: String): JsonObject {
        val me = c.parts.getValue(viewerId)
        return obj("id" to c.id, "myStatus" to me.status, "myOpen" to me.open,
            "participants" to c.others(viewerId).map { id ->
                val p = c.parts.getValue(id)
                val u = users[id]
                obj("userId" to id, "status" to p.status, "open" to p.open,
                    "contact" to contacts[viewerId]?.get(id)?.let { obj("nickname" to it) },
                    "online" to (u?.let { isOnline(it) } ?: false), "lastSeen" to u?.let { sec(it.lastOnline) }, "user" to null)
            },
            "createdTime" to sec(c.created), "updatedTime" to sec(c.updated), "expiresTime" to sec(c.expires),
            "clearedTime" to me.cleared?.let { sec(it) }, "channelName" to c.channel, "creator" to c.creator,
            "flags" to 0, "label" to null,
            "lastMessage" to c.lastMessage?.takeIf { visible(it, viewerId) }?.let { item(it) })
    }

    fun visible(m: Message, viewerId: String): Boolean {
        val part = chats[m.chatId]?.parts?.get(viewerId) ?: return false
        return m.id !in part.hidden && (part.cleared?.let { m.sentAt > it } ?: true)
    }

    /** A message the server itself writes into a chat (contact request news), stored and pushed like any other. */
    fun systemMessage(chat: Chat, sender: String, type: String, data: JsonObject) {
        val t = now()
        val json = obj("id" to newId(), "t" to sec(t), "u" to sender, "m" to "", "s" to obj("t" to type, "d" to data))
        addMessage(Message(json.str("id")!!, chat.id, sender, json, t), chat)
        push(chat.parts.keys, obj("channel" to chat.channel, "message" to json))
    }

    fun addMessage(m: Message, chat: Chat) {
        messages.add(m)
        chat.lastMessage = m
        chat.updated = maxOf(chat.updated, m.sentAt)
    }

    /** Deletes for everyone (and tells their sockets), or hides for one user only. */
    fun deleteMessages(chat: Chat, userId: String, forAll: Boolean, ids: Collection<String>?, before: Long?) {
        val targets = messages.filter { it.chatId == chat.id && (ids?.contains(it.id) ?: (before != null && it.sentAt <= before)) }
        if (forAll) {
            messages.removeAll(targets.toSet())
            chat.lastMessage = messages.lastOrNull { it.chatId == chat.id }
            push(chat.parts.keys, obj("channel" to chat.channel, "event" to obj("t" to sec(now()),
                "delete" to obj("id" to ids?.singleOrNull(), "ids" to ids?.toList(), "before" to before?.let { sec(it) }))))
        } else {
            val part = chat.parts.getValue(userId)
            if (ids == null) part.cleared = before else part.hidden.addAll(ids)
        }
    }

    /** Open chat sockets per user. */
    val sockets = mutableMapOf<String, MutableList<WebSocket>>()

    fun push(userIds: Collection<String>, payload: JsonObject, except: WebSocket? = null) {
        val text = payload.toString()
        userIds.flatMap { sockets[it].orEmpty() }.filter { it !== except }.forEach { it.send(text) }
    }

    /** Seeds the users of the data file: they publish their announcements and never act. */
    fun seed(data: JsonObject, mediaBase: String) {
        this.data = data
        for (s in data.getAsJsonArray("users").map { it.asJsonObject }) {
            val created = now() - TimeUnit.DAYS.toMillis(s.get("daysAgo")?.asLong ?: 1)
            val u = User(newId(), s.str("email"), created)
            u.banned = s.get("banned")?.asBoolean ?: false
            u.frozen = s.get("frozen")?.asBoolean ?: false
            u.filterable.mergeFrom(s.getAsJsonObject("filterable"))
            u.announcement.text = s.str("announcement") ?: ""
            s.getAsJsonArray("photos")?.forEach { color ->
                val id = newId()
                media[id] = Media(solidPng(color.asString), "image/png")
                u.announcement.photos.add(Photo(id, "${mediaBase}media/$id", 320, 320, null))
            }
            if (s.get("published")?.asBoolean != false) {
                u.announcement.published = true
                u.announcement.publishedAt = created
                u.hasBeenPublished = true
            }
            users[u.id] = u
        }
    }
}
