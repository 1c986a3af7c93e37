/*
 * Dagger module that builds the purchases repository over the REST API and the SoulPurchases entry
 * point on top of it. Both are scoped to SoulApiScope, so within one scope a single repository is
 * created and shared.
 */
package com.solvovia.sdk.purchases.di

import com.google.gson.Gson
import com.solvovia.sdk.SoulConfig
import com.solvovia.sdk.common.data.rest.handler.ResponseHandler
import com.solvovia.sdk.common.di.SoulApiScope
import com.solvovia.sdk.purchases.SoulPurchases
import com.solvovia.sdk.purchases.data.PurchasesRestRepository
import com.solvovia.sdk.purchases.data.rest.PurchasesApi
import com.solvovia.sdk.purchases.domain.PurchasesRepository
import dagger.Module
import dagger.Provides

@Module
internal class SoulPurchasesModule {

    /**
     * Gson and the config are passed to the repository along with the API and the response
     * handler.
     */
    @SoulApiScope
    @Provides
    fun purchasesRepository(
        gson: Gson,
        config: SoulConfig,
        purchasesApi: PurchasesApi,
        responseHandler: ResponseHandler
    ): PurchasesRepository = PurchasesRestRepository(gson, config, purchasesApi, responseHandler)

    /**
     * Receives the scoped repository from the provider above.
     */
    @SoulApiScope
    @Provides
    fun soulPurchases(purchasesRepository: PurchasesRepository): SoulPurchases =
        SoulPurchases(purchasesRepository)
}
