/*
 * Runs the email-code flow against the SDK, keeping the email and the last accepted code in user
 * preferences. sendVerificationCode stores the email only after the request succeeds, and both
 * resendVerificationCode and verifyCode read that stored email back, so a successful send must
 * come first or they fail. verifyCode checks the code, then loads the current user, possibly
 * restarting the viewing-session store, and only then saves the code.
 */
package com.solvovia.auth.email.data

import app.auth.EmailAuthUserData
import app.storage.UserPreferences
import app.util.viewingSession
import com.solvovia.common.IncorrectVerificationCodeException
import com.solvovia.common.SendVerificationCodeException
import com.solvovia.common.VerificationFailedException
import com.solvovia.sdk.SoulSdk
import com.solvovia.sdk.auth.domain.model.authParams.EmailRequestAuthParams
import com.solvovia.sdk.auth.domain.model.authParams.EmailVerifyAuthParams
import com.solvovia.sdk.common.error.ConnectionException
import com.solvovia.sdk.common.error.SoulApiException
import io.reactivex.Completable
import io.reactivex.Single
import storage.prefs.ViewingSessionStore
import java.util.UUID

class EmailAuthRestRepository(
    private val sdk: SoulSdk,
    private val userStorage: UserPreferences,
    private val requestStorage: ViewingSessionStore
) : EmailAuthRepository {

    /**
     * Missing values become empty strings rather than an error.
     */
    override fun getSavedCredentials(): Single<EmailAuthUserData> {
        return Single.fromCallable {
            EmailAuthUserData(
                userStorage.getUserEmail().orEmpty(),
                userStorage.getEmailCode().orEmpty()
            )
        }
    }

    override fun resendVerificationCode(): Completable {
        // The email is read when the method is called, not when the Completable is subscribed.
        val email = userStorage.getUserEmail().orEmpty()
        return if (email.isNotBlank()) {
            sendVerificationCode(email, null)
        } else {
            // A blank stored email fails at once, without calling the SDK.
            Completable.error(SendVerificationCodeException(email))
        }
    }

    override fun verifyCode(code: String): Single<Boolean> {
        val email = userStorage.getUserEmail().orEmpty()
        return if (email.isNotBlank()) {
            // Emits true for an existing account and false for a new one, because isNewUser is
            // negated at the end of the chain.
            sdk.auth.verifyAuth(
                EmailVerifyAuthParams(
                    login = email,
                    code = code
                )
            )
                .map { it.isNewUser }
                .onErrorResumeNext { Single.error(it.mapVerificationError(email, code)) }
                .doOnError {
                    // An incorrect code clears the saved code, so getSavedCredentials returns an
                    // empty code afterward.
                    if (it is IncorrectVerificationCodeException) {
                        userStorage.setEmailCode("")
                    }
                }
                .flatMap { isNewUser ->
                    sdk.users.getCurrentUser()
                        .map { user ->
                            if (user.viewingSession.isNotEmpty()) {
                                // reset stored requests and start a new viewing session
                                requestStorage.run {
                                    // Clearing before saving leaves only the fresh random session
                                    // id in the store.
                                    clear()
                                    saveViewingSession(UUID.randomUUID().toString())
                                }
                            }
                        }
                        .ignoreElement()
                        .doOnComplete {
                            // The code is saved only after the user lookup completes, so a failed
                            // lookup leaves the previously saved code in place.
                            userStorage.setEmailCode(code)
                        }
                        .doOnError {
                            if (it is IncorrectVerificationCodeException) {
                                userStorage.setEmailCode("")
                            }
                        }
                        .andThen(Single.just(!isNewUser))
                }
        } else {
            // Unlike resendVerificationCode, a missing email here yields a bare
            // IllegalStateException.
            Single.error(IllegalStateException())
        }
    }

    override fun sendVerificationCode(email: String, captchaToken: String?): Completable {
        return sdk.auth.requestAuth(
            EmailRequestAuthParams(
                login = email,
                captchaToken = captchaToken
            )
        )
            .onErrorResumeNext {
                // Connection errors pass through unchanged, while any other error is wrapped in
                // SendVerificationCodeException together with the email.
                if (it is ConnectionException) {
                    Completable.error(it)
                } else {
                    Completable.error(SendVerificationCodeException(email, it))
                }
            }
            .doOnComplete {
                // The email is persisted only on success, and this stored value is what later
                // resend and verify calls read.
                userStorage.setUserEmail(email)
            }
    }

    /**
     * Only SDK API errors are remapped, into IncorrectVerificationCodeException or
     * VerificationFailedException; any other error, such as a connection failure, is returned as
     * is.
     */
    private fun Throwable.mapVerificationError(email: String, code: String): Throwable {
        return if (this is SoulApiException) {
            // API error code 10201 means the entered code is incorrect
            if (info?.code == 10201) {
                IncorrectVerificationCodeException(code, this)
            } else {
                VerificationFailedException(email, this)
            }
        } else {
            this
        }
    }
}
