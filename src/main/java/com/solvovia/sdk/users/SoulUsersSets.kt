/*
 * Exposes named users-set filters as RxJava Singles backed by UsersRepository, with each
 * repository call deferred until subscription. Filters and sets are addressed by a name string,
 * and each result is returned exactly as the repository produces it.
 */
package com.solvovia.sdk.users

import com.solvovia.sdk.common.domain.model.FilterOffsetParams
import com.solvovia.sdk.users.domain.UsersRepository
import com.solvovia.sdk.users.domain.model.UsersSetFilterPatchParams
import com.solvovia.sdk.users.domain.model.filter.FilterResult
import com.solvovia.sdk.users.domain.model.filter.FilterUsersCountResult
import com.solvovia.sdk.users.domain.model.filter.UsersSetFilter

import io.reactivex.Single

class SoulUsersSets(private val usersRepository: UsersRepository) {

    fun getFilter(filterName: String): Single<UsersSetFilter> =
        Single.defer { usersRepository.getFilter(filterName) }

    fun getFilterUsersCount(filterName: String): Single<FilterUsersCountResult> =
        Single.defer { usersRepository.getFilterCount(filterName) }

    /**
     * params defaults to null, so calling this without it forwards null to filterUsers.
     */
    fun getUsersFromSet(
        setName: String,
        params: FilterOffsetParams? = null
    ): Single<FilterResult> =
        Single.defer { usersRepository.filterUsers(setName, params) }

    fun patchFilter(
        filterName: String,
        params: UsersSetFilterPatchParams
    ): Single<UsersSetFilter> =
        Single.defer { usersRepository.patchFilter(filterName, params) }
}
