// Stand-in for the app's backend (which can't be had): one signed-in user's raw chat websocket on the local
// stand-in server. Frames are {"channel":..,"message":{..}} (a user message) or {"channel":..,"event":{..}}.
package server

import com.google.gson.JsonObject
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener

internal class ChatSocket(private val store: Store, private val userId: String) : WebSocketListener() {

    override fun onOpen(webSocket: WebSocket, response: Response) = synchronized(store) {
        store.sockets.getOrPut(userId) { mutableListOf() }.add(webSocket)
        Unit
    }

    override fun onMessage(webSocket: WebSocket, text: String) = synchronized(store) {
        try {
            handle(webSocket, parse(text).asJsonObject)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
        webSocket.close(1000, null)
    }

    override fun onClosed(webSocket: WebSocket, code: Int, reason: String) = drop(webSocket)

    override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) = drop(webSocket)

    private fun drop(webSocket: WebSocket) = synchronized(store) {
        store.sockets[userId]?.remove(webSocket)
        Unit
    }

    /**
     * A user message is stored, acknowledged ("a") or refused ("f") to the sender, and passed on to the chat's
     * other sockets. An event (typing, delivery "d", read "rt", "delete") is applied and passed on.
     */
    private fun handle(webSocket: WebSocket, payload: JsonObject) {
        val channel = payload.str("channel") ?: return
        val chat = store.chats.values.firstOrNull { it.channel == channel && userId in it.parts }
        val now = store.now()
        payload.objOrNull("message")?.let { message ->
            val id = message.str("id") ?: return
            val refusal = when {
                chat == null -> "chat_not_found"
                message.str("u") != userId -> "wrong_sender"
                !chat.isAvailable(now) -> "chat_unavailable"
                else -> null
            }
            if (chat == null || refusal != null) {
                webSocket.send(obj("channel" to channel, "event" to obj("t" to sec(now),
                    "f" to obj("id" to id, "u" to userId, "r" to (refusal ?: "")))).toString())
                return
            }
            val resent = store.messages.any { it.chatId == chat.id && it.id == id }
            if (!resent) store.addMessage(Message(id, chat.id, userId, message, millisOf(message.opt("t")?.asString) ?: now), chat)
            webSocket.send(obj("channel" to channel, "event" to obj("t" to sec(now), "a" to obj("id" to id, "u" to userId))).toString())
            if (!resent) store.push(chat.parts.keys, obj("channel" to channel, "message" to message), except = webSocket)
        }
        payload.objOrNull("event")?.let { event ->
            if (chat == null) return
            millisOf(event.opt("rt")?.asString)?.let { until ->
                store.messages.filter { it.chatId == chat.id && it.sender != userId && it.sentAt <= until }.forEach { it.read = true }
            }
            event.objOrNull("delete")?.let { delete ->
                val ids = delete.getAsJsonArray("ids")?.map { it.asString } ?: delete.str("id")?.let { listOf(it) }
                store.deleteMessages(chat, userId, true, ids, millisOf(delete.opt("before")?.asString))
                return
            }
            store.push(chat.parts.keys, obj("channel" to channel, "event" to event), except = webSocket)
        }
    }
}
