/*
 * Adapts the Rx-based ContactsManager to the suspending remote-source contract by awaiting each Rx
 * source it returns.
 */
package com.solvovia.common.data.contacts

import contacts.ContactsManager
import kotlinx.coroutines.rx2.await

class CoroutineContactsRemoteSource(
    private val remoteSource: ContactsManager
) : ContactsRemoteSource {

    override suspend fun cancelRemoteRequest(id: String) {
        // Cancelling maps to deleting the contact, and await() rethrows any Rx error to the
        // caller.
        remoteSource.deleteContact(id).await()
    }

    override suspend fun updateRemoteRequest(id: String, name: String) {
        remoteSource.changeContactName(id, name).await()
    }
}
