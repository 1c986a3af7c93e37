package com.solvovia.sdk

import com.solvovia.sdk.auth.data.AuthDataStorage
import com.solvovia.sdk.auth.domain.model.CredentialsType
import com.solvovia.sdk.auth.domain.model.Token
import com.solvovia.sdk.auth.domain.model.authParams.EmailRequestAuthParams
import com.solvovia.sdk.auth.domain.model.authParams.EmailVerifyAuthParams
import com.solvovia.sdk.common.domain.DeviceIdProvider
import com.solvovia.sdk.common.domain.Logger
import com.solvovia.sdk.common.error.SoulApiException
import java.io.File
import java.util.UUID
import java.util.concurrent.TimeUnit.SECONDS
import org.junit.rules.ExternalResource
import org.robolectric.RuntimeEnvironment
import server.Settings
import server.StandInServer

/**
 * The stand-in server on a free port, and SoulSdks built against it the way the app builds them. A test that needs
 * other settings (a token lifetime) starts one of its own with before() and stops it with after().
 */
class StandIn(tokenTtlMillis: Long = Settings().tokenTtlMillis) : ExternalResource() {
    private val mailbox = File.createTempFile("standin-mailbox", ".txt")
    val server = StandInServer(Settings(port = 0, mailbox = mailbox.path, tokenTtlMillis = tokenTtlMillis))

    public override fun before() {
        server.start()
    }

    public override fun after() {
        server.stop()
        mailbox.delete()
    }

    fun sdk(host: String = server.url, apiKey: String = server.settings.apiKey, storage: AuthDataStorage? = null): SoulSdk {
        val config = SoulConfig("Hole", "1.0", host, host, host, apiKey, server.settings.chatApiKey)
        return SoulSdkBuilder(RuntimeEnvironment.getApplication(), config)
            .setLogger(ErrorLogger)
            // The reactions factory is one for the whole process: the app's, so that the app's likes still parse.
            .setReactionsFactory(app.reaction.DefaultReactionsFactory)
            .setDeviceIdProvider(object : DeviceIdProvider {
                override val deviceId = UUID.randomUUID().toString()
            })
            .apply { storage?.let { setAuthStorage(it) } }
            .build()
    }

    /** Signs in by email code, the code taken from the stand-in mailbox; gives the user's id. */
    fun signIn(sdk: SoulSdk, email: String): String {
        sdk.auth.requestAuth(EmailRequestAuthParams(email)).timeout(15, SECONDS).blockingAwait()
        val code = mailbox.readLines().last { it.contains(" to $email:") }.substringAfterLast(' ')
        sdk.auth.verifyAuth(EmailVerifyAuthParams(email, code)).timeout(15, SECONDS).blockingGet()
        return sdk.users.getCurrentUser().timeout(15, SECONDS).blockingGet().id
    }
}

/** Another SoulSdk's sign-in, kept apart from the app's shared preferences. */
class MemoryStorage : AuthDataStorage {
    override var code: String? = null
    override var login: String? = null
    override var type: CredentialsType? = null
    override var userId: String? = null
    override var anonymousUserId: String = UUID.randomUUID().toString()
    override var token: Token? = null

    override fun clear() {
        code = null; login = null; type = null; userId = null; token = null
    }
}

private object ErrorLogger : Logger {
    override fun i(tag: String, message: String) = Unit
    override fun v(tag: String, message: String) = Unit
    override fun w(tag: String, message: String) = println("W/$tag: $message")
    override fun d(tag: String, message: String) = Unit
    override fun httpError(error: SoulApiException) = Unit
    override fun e(tag: String?, subTag: String?, message: String, throwable: Throwable?) =
        println("E/$tag: $message ${throwable ?: ""}")
}
