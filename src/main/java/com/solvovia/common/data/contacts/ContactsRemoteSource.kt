/*
 * Suspending contract for cancelling or renaming a contact request remotely.
 */
package com.solvovia.common.data.contacts

interface ContactsRemoteSource {

    suspend fun cancelRemoteRequest(id: String)

    suspend fun updateRemoteRequest(id: String, name: String)
}
