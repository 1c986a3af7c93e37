// Stand-in for the app's backend (which can't be had): a small in-memory server on 127.0.0.1 that serves the
// REST API and the raw chat websocket that the app's SDK (com.solvovia.sdk) calls. Start it alone with main(),
// or embedded with StandInServer(settings).start() / stop().
package server

import java.io.File
import java.net.InetAddress
import okhttp3.mockwebserver.MockWebServer

/** Each setting is the system property "standin.<name>", else the environment variable STANDIN_<NAME>. */
class Settings(
    val port: Int = setting("port")?.toInt() ?: 8383,
    val apiKey: String = setting("apiKey") ?: "local-api-key",
    val chatApiKey: String = setting("chatApiKey") ?: "local-chat-key",
    val mailbox: String = setting("mailbox") ?: "target/standin-mailbox.txt",
    val dataFile: String = setting("data") ?: "stubs/server/standin-data.json",
    val tokenTtlMillis: Long = (setting("tokenTtlSeconds")?.toLong() ?: 86_400) * 1000,
    val chatTtlMillis: Long = (setting("chatTtlSeconds")?.toLong() ?: 86_400) * 1000
)

private fun setting(name: String): String? = System.getProperty("standin.$name")
    ?: System.getenv("STANDIN_" + name.replace(Regex("([a-z])([A-Z])"), "$1_$2").uppercase())

class StandInServer(val settings: Settings = Settings()) {
    private val server = MockWebServer()

    /** The server's origin with a trailing slash, e.g. "http://127.0.0.1:8383/": the app's apiHost and chatHost. */
    val url: String get() = "http://127.0.0.1:${server.port}/"

    /** The server's in-memory state, for tests that check what the app sent. */
    internal lateinit var store: Store
        private set

    fun start(): StandInServer {
        store = Store(settings)
        server.dispatcher = Api(store, settings) { url }
        server.start(InetAddress.getByName("127.0.0.1"), settings.port)
        store.seed(parse(File(settings.dataFile).readText()).asJsonObject, url)
        return this
    }

    fun stop() = server.shutdown()
}

fun main() {
    val server = StandInServer().start()
    println("Stand-in backend on ${server.url} (apiKey ${server.settings.apiKey}, chatApiKey ${server.settings.chatApiKey}); " +
        "sign-in codes go to ${File(server.settings.mailbox).absolutePath}")
    Thread.currentThread().join()
}
