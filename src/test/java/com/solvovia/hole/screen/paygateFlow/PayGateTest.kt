package com.solvovia.hole.screen.paygateFlow

import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.widget.TextView
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchaseHistoryRecord
import com.android.billingclient.api.PurchaseHistoryResponseListener
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.StandInBillingClient
import com.solvovia.common.reaction.DefaultReaction
import com.solvovia.common.reaction.DefaultReactionType
import com.solvovia.common.util.ErrorHandler2
import com.solvovia.hole.AppTest
import com.solvovia.hole.R
import com.solvovia.hole.app.HoleApp
import com.solvovia.hole.screen.paygateFlow.calvafen.CalvafenFragment
import com.solvovia.hole.screen.paygateFlow.firsttime.FirstTimeFragment
import com.solvovia.hole.screen.paygateFlow.flow.PayGateFlowFragment
import com.solvovia.hole.screen.paygateFlow.holdon.HoldOnFragment
import com.solvovia.hole.screen.paygateFlow.trial.TrialFragment
import com.solvovia.hole.screen.profile.ProfileFragment
import com.solvovia.sdk.MemoryStorage
import com.solvovia.sdk.SoulConfig
import com.solvovia.sdk.SoulSdkBuilder
import com.solvovia.sdk.auth.domain.model.authParams.EmailRequestAuthParams
import com.solvovia.sdk.auth.domain.model.authParams.EmailVerifyAuthParams
import com.solvovia.sdk.common.domain.DeviceIdProvider
import com.solvovia.sdk.common.error.SoulApiException
import java.util.UUID
import java.util.concurrent.TimeUnit.SECONDS
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/**
 * The paygate as the app opens it: a 402 from the server reaches the profile's error handler, which opens the
 * paygate flow; the flow restores purchases first, then shows the first-time offer, or the generic paywall to a
 * user who bought before. The billing stand-in answers unpaid; the tests alone give it a history or a payment.
 */
class PayGateTest : AppTest() {

    @After
    fun unpaidStore() {
        StandInBillingClient.factory = ::StandInBillingClient
    }

    /** The user has no purchase on the server (GET /purchases/my) after all. */
    private fun assertUnpaid() =
        assertTrue((activity.application as HoleApp).sdk.purchases.getMyPurchases().timeout(15, SECONDS).blockingGet().items.isEmpty())

    /** Another user, signed up through its own SoulSdk against the stand-in server; gives its id. */
    private fun otherUser(): String {
        val config = SoulConfig("Hole", "1.0", server.url, server.url, server.url, server.settings.apiKey, server.settings.chatApiKey)
        val sdk = SoulSdkBuilder(activity.application, config).setAuthStorage(MemoryStorage())
            .setDeviceIdProvider(object : DeviceIdProvider { override val deviceId = UUID.randomUUID().toString() }).build()
        val email = newEmail()
        sdk.auth.requestAuth(EmailRequestAuthParams(email)).timeout(15, SECONDS).blockingAwait()
        sdk.auth.verifyAuth(EmailVerifyAuthParams(email, codeFor(email))).timeout(15, SECONDS).blockingGet()
        return sdk.users.getCurrentUser().timeout(15, SECONDS).blockingGet().id
    }

    /**
     * Signs in; the server answers 402 to an instant chat (a paid reaction) sent through the app's SDK, and the
     * profile, the screen after sign-in, handles that API error as it handles its own: it opens the paygate.
     */
    private fun paymentRequired() {
        signIn()
        val presenter = waitForFragment<ProfileFragment>().presenter
        val error = (activity.application as HoleApp).sdk.reactions
            .sendReaction(otherUser(), DefaultReactionType.LIKE, DefaultReaction.SUPERLIKE).timeout(15, SECONDS)
            .test().awaitDone(15, SECONDS).errors().single() as SoulApiException
        assertEquals(402, error.httpCode)
        val handler = presenter.javaClass.getDeclaredMethod("getErrorHandler").apply { isAccessible = true }
        (handler.invoke(presenter) as ErrorHandler2).handleError(error)
        waitForFragment<PayGateFlowFragment>()
    }

    private fun price(plan: Int): String {
        waitFor("the price of ${activity.resources.getResourceEntryName(plan)}") {
            find<android.view.View>(plan)?.findViewById<TextView>(R.id.price)?.text?.isNotEmpty() == true
        }
        return find<android.view.View>(plan)!!.findViewById<TextView>(R.id.price)!!.text.toString()
    }

    /** The link shows in the browser: terms and privacy open the legal pages. */
    private fun opens(link: Int, page: String) {
        click(link)
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals(page, intent.data!!.lastPathSegment)
    }

    private fun closed() = waitFor("the paygate closed") { fragment<PayGateFlowFragment>() == null && fragment<ProfileFragment>() != null }

    @Test
    fun paymentRequiredOpensFirstTimeOfferAndPurchaseEndsUnpaid() {
        paymentRequired()
        waitForFragment<FirstTimeFragment>()
        assertEquals("Stay as long as you like", text(R.id.title))
        assertEquals(listOf("€4.99", "€14.99", "€29.99", "€59.99"),
            listOf(R.id.weekSubscription, R.id.monthSubscription, R.id.threeMonthSubscription, R.id.yearSubscription).map(::price))
        opens(R.id.terms, "terms")
        opens(R.id.privacy, "policy")
        // The store's purchase sheet closes unpaid; with the trial feature on, the trial offer follows.
        click(R.id.monthSubscription)
        waitForFragment<TrialFragment>()
        assertUnpaid()
    }

    @Test
    fun trialAndHoldOnPurchasesEndUnpaidAndCloseTheFlow() {
        paymentRequired()
        waitForFragment<FirstTimeFragment>()
        price(R.id.weekSubscription)
        click(R.id.weekSubscription)
        waitForFragment<TrialFragment>()
        opens(R.id.terms, "terms")
        opens(R.id.privacy, "policy")
        click(R.id.subscribe)
        waitForFragment<HoldOnFragment>()
        settle()
        opens(R.id.terms, "terms")
        opens(R.id.privacy, "policy")
        // The last-chance trial ends unpaid as well: the hold-on screen stays until the user leaves it.
        click(R.id.subscribe)
        settle()
        assertTrue(fragment<HoldOnFragment>() != null)
        click(R.id.dismiss)
        closed()
        assertUnpaid()
    }

    @Test
    fun boughtBeforeOpensGenericPaywall() {
        // The store holds an old subscription: its receipt is sent and refused, so nothing is restored.
        StandInBillingClient.factory = { listener ->
            object : StandInBillingClient(listener) {
                override fun queryPurchaseHistoryAsync(skuType: String, listener: PurchaseHistoryResponseListener) =
                    listener.onPurchaseHistoryResponse(result(BillingClient.BillingResponseCode.OK), listOf(
                        PurchaseHistoryRecord("""{"productId":"subscription.month","purchaseToken":"old","purchaseTime":1}""", "sig")))
            }
        }
        paymentRequired()
        waitForFragment<CalvafenFragment>()
        assertEquals("Get more time", text(R.id.title))
        assertEquals("€59.99", price(R.id.yearSubscription))
        opens(R.id.terms, "terms")
        opens(R.id.privacy, "policy")
        click(R.id.close)
        closed()
        assertUnpaid()
    }

    @Test
    fun paidStorePurchaseIsRefusedByTheServer() {
        // Test only: the store takes the payment; the server can't confirm the receipt with a store and refuses it,
        // and the flow closes with the payment failed.
        StandInBillingClient.factory = { listener ->
            object : StandInBillingClient(listener) {
                override fun launchBillingFlow(activity: android.app.Activity, params: BillingFlowParams) = result(BillingClient.BillingResponseCode.OK).also {
                    Handler(Looper.getMainLooper()).post {
                        this.listener.onPurchasesUpdated(result(BillingClient.BillingResponseCode.OK), listOf(Purchase(
                            """{"productId":"subscription.week","purchaseToken":"paid","purchaseState":1,"purchaseTime":1}""", "sig")))
                    }
                }
            }
        }
        paymentRequired()
        waitForFragment<FirstTimeFragment>()
        price(R.id.weekSubscription)
        click(R.id.weekSubscription)
        closed()
        assertEquals("The payment failed", ShadowToast.getTextOfLatestToast())
        assertUnpaid()
    }
}
