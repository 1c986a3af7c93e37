/*
 * Keeps auth values in a private SharedPreferences file and mirrors each one in an in-memory
 * field. Each getter reads preferences only while its cached field is null, so a value once read
 * or set is served from memory. Each setter updates the cache first, then queues a write with
 * apply(). clear() resets both layers, after which the next anonymousUserId read creates a new id.
 */
package com.solvovia.sdk.auth.data

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import com.solvovia.sdk.auth.domain.model.CredentialsType
import com.solvovia.sdk.auth.domain.model.Token
import java.util.Date
import java.util.UUID
import java.util.concurrent.TimeUnit

/**
 * These are the preference file name and keys; renaming any of them leaves values saved under the
 * old names unread.
 */
private const val PREFS_NAME = "SoulPreferences"
private const val LOGIN = "login"
private const val CODE = "code"
private const val TYPE = "type"
private const val USER_ID = "user_id"
private const val ANONYMOUS_USER_ID = "anonymous_user_id"
private const val TOKEN = "token"
private const val TOKEN_EXPIRATION = "token_expiration"

@SuppressLint("ApplySharedPref", "CommitPrefEdits")
internal class SoulAuthDataStorage(context: Context): AuthDataStorage {

    private val prefs: SharedPreferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    private var _login: String? = null
    override var login: String?
        get() {
            // Only non-null values stay cached, so while a key is absent every read goes back to
            // preferences.
            if (_login == null) {
                _login = prefs.getString(LOGIN, null)
            }
            return _login
        }
        set(value) {
            _login = value

            // Putting null removes the key in SharedPreferences, so setting a field to null also
            // clears it on disk.
            prefs.edit()
                .putString(LOGIN, value)
                .apply()
        }

    private var _code: String? = null
    override var code: String?
        get() {
            if (_code == null) {
                _code = prefs.getString(CODE, null)
            }
            return _code
        }
        set(value) {
            _code = value

            prefs.edit()
                .putString(CODE, value)
                .apply()
        }

    private var _type: CredentialsType? = null
    override var type: CredentialsType?
        get() {
            if (_type == null) {
                val typeStr = prefs.getString(TYPE, null)
                // The enum is stored by its name; a stored name that matches no CredentialsType
                // constant makes valueOf throw IllegalArgumentException.
                _type = typeStr?.let { CredentialsType.valueOf(it) }
            }
            return _type
        }
        set(value) {
            _type = value

            prefs.edit()
                .putString(TYPE, value?.name)
                .apply()
        }

    private var _userId: String? = null
    override var userId: String?
        get() {
            if (_userId == null) {
                _userId = prefs.getString(USER_ID,null)
            }
            return _userId
        }
        set(value) {
            _userId = value

            prefs.edit()
                .putString(USER_ID, value)
                .apply()
        }

    private var _anonymousUserId: String? = null
    override var anonymousUserId: String
        get() {
            if (_anonymousUserId == null) {
                var id = prefs.getString(ANONYMOUS_USER_ID, null)
                // Generate and persist a new id on first access
                if (id == null) {
                    // The random UUID is written back at once, so later reads and process restarts
                    // see the same id.
                    id = UUID.randomUUID().toString()
                    prefs.edit()
                        .putString(ANONYMOUS_USER_ID, id)
                        .apply()
                }
                _anonymousUserId = id
            }
            // It is non-null here because the branch above always assigns it.
            return _anonymousUserId!!
        }
        set(value) {
            _anonymousUserId = value

            prefs.edit()
                .putString(ANONYMOUS_USER_ID, value)
                .apply()
        }

    private var _token: Token? = null
    override var token: Token?
        get() {
            if (_token == null) {
                val sessionToken = prefs.getString(TOKEN, null)
                // Expiration is kept in seconds with 0 as the default, and it only matters when a
                // session token exists.
                val expiresTime = prefs.getLong(TOKEN_EXPIRATION, 0)
                _token = if (sessionToken != null) {
                    Token(sessionToken, Date(TimeUnit.SECONDS.toMillis(expiresTime)))
                } else null
            }
            return _token
        }
        set(value) {
            _token = value

            // Milliseconds are truncated to whole seconds: an expiresTime of 1,700,000,000,999 ms
            // is saved as 1,700,000,000 and read back as 1,700,000,000,000 ms.
            val expiration = if (value == null) 0L else TimeUnit.MILLISECONDS.toSeconds(value.expiresTime.time)

            prefs.edit()
                .putString(TOKEN, value?.sessionToken)
                .putLong(TOKEN_EXPIRATION, expiration)
                .apply()
        }

    override fun clear() {
        _login = null
        _code = null
        _type = null
        _userId = null
        _token = null
        // Dropping the cached anonymous id is needed, or the getter would keep returning it after
        // preferences no longer hold it.
        _anonymousUserId = null

        prefs.edit()
            .remove(LOGIN)
            .remove(CODE)
            .remove(TYPE)
            .remove(USER_ID)
            .remove(ANONYMOUS_USER_ID)
            .remove(TOKEN)
            .remove(TOKEN_EXPIRATION)
            .apply()
    }
}
