/*
 * Exercises EmailAuthInteractor against an in-memory repository that records every code request,
 * on schedulers the test controls. The address checks run on trampoline schedulers, so each
 * sendCode finishes before the next line runs. The countdown runs on a TestScheduler that also
 * replaces the computation scheduler, so its timers move only when the test advances virtual time.
 */
package com.solvovia.auth.email.domain

import app.auth.EmailAuthUserData
import app.storage.UserPreferences
import app.util.CompletableProvider
import com.solvovia.auth.email.data.EmailAuthRepository
import com.solvovia.common.arch.RxWorkers
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import io.reactivex.schedulers.TestScheduler
import java.lang.reflect.Proxy
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** The rules that email sign-in rests on: which addresses get a code, and the resend countdown. */
class EmailAuthInteractorTest {

    /**
     * Each (address, captcha token) pair that reached the repository, in call order.
     */
    private val requested = mutableListOf<Pair<String, String?>>()

    private val repository = object : EmailAuthRepository {
        override fun getSavedCredentials(): Single<EmailAuthUserData> = Single.never()
        override fun resendVerificationCode(): Completable = Completable.complete()
        override fun verifyCode(code: String): Single<Boolean> = Single.never()
        override fun sendVerificationCode(email: String, captchaToken: String?): Completable =
            Completable.fromAction { requested += email to captchaToken }
    }

    /**
     * Any call on the UserPreferences proxy throws, so a test fails if the paths under test touch
     * preferences.
     */
    private fun interactor(workers: RxWorkers) = EmailAuthInteractor(
        repository,
        object : CompletableProvider { override val completable: Completable = Completable.complete() },
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(UserPreferences::class.java)) { _, _, _ ->
            error("not used")
        } as UserPreferences,
        workers
    )

    /**
     * Removes the countdown test's computation-scheduler override so it cannot leak into other
     * tests.
     */
    @After
    fun resetSchedulers() = RxJavaPlugins.reset()

    @Test
    fun onlyWellFormedAddressesAreSentACode() {
        val interactor = interactor(RxWorkers(Schedulers.trampoline(), Schedulers.trampoline()))
        val errors = mutableListOf<Throwable>()
        for (address in listOf("first.last@mail.example.com", "a+b@example.org")) {
            // The blank captcha token reaches the repository as null, as the first assertion
            // shows.
            interactor.sendCode(address, " ", {}, { errors += it })
        }
        for (address in listOf("", "no-at-sign.example.com", "two..dots@example.com", ".lead@example.com", "user@example.com.")) {
            interactor.sendCode(address, null, {}, { errors += it })
        }
        assertEquals(listOf("first.last@mail.example.com" to null, "a+b@example.org" to null), requested)
        // All five malformed addresses fail through the error callback, and none reaches the
        // repository.
        assertEquals(5, errors.size)
        assertTrue(errors.all { it is WrongEmailAddress })
    }

    @Test
    fun resendCountdownRunsFromSixtyToZeroAndRestartsAlone() {
        val time = TestScheduler()
        // Timers that default to the computation scheduler now run on virtual time as well.
        RxJavaPlugins.setComputationSchedulerHandler { time }
        val interactor = interactor(RxWorkers(time, time))
        val first = mutableListOf<Int>()
        interactor.observeCheckEmailThreshold({ first += it }, {})
        // The first value arrives on subscription, before any time passes.
        time.triggerActions()
        assertEquals(listOf(60), first)
        time.advanceTimeBy(10, TimeUnit.SECONDS)
        // One step per second: after 10 s the count is 60 − 10 = 50.
        assertEquals(50, first.last())

        val second = mutableListOf<Int>()
        interactor.observeCheckEmailThreshold({ second += it }, {})
        time.advanceTimeBy(120, TimeUnit.SECONDS)
        // Starting the second observation stopped the first, which kept only 60 down to 50, 11
        // values, and got nothing in the next 120 s.
        assertEquals(11, first.size)
        // The new countdown starts again at 60 and stops at 0, 61 values, even though 120 s pass.
        assertEquals((60 downTo 0).toList(), second)
    }
}
