/*
 * Patches the current user's private parameters with a specialProposalProduct key holding the JSON
 * of SpecialSubscription.specialSubscription. If building that object throws, the patch is sent
 * with null private parameters instead.
 */
package com.solvovia.common.payment.domain

import com.google.gson.JsonObject
import com.solvovia.sdk.SoulSdk
import com.solvovia.sdk.users.domain.model.CurrentUserParameters
import io.reactivex.Completable
import subscription.SpecialSubscription

class PatchSpecialProposalUseCase(
    private val sdk: SoulSdk
) {

    fun clearProposal(): Completable {
        return sdk.users.userPatcher.patchUserParams(CurrentUserParameters(
                private = try {
                    JsonObject().apply {
                        add("specialProposalProduct", SpecialSubscription.specialSubscription.toJson())
                    }
                } catch (e: Exception) {
                    null
                }
        ))
    }
}
