package contacts

import com.solvovia.sdk.SoulSdk
import io.reactivex.Completable

/**
 * The contact calls of the SDK that the app makes: removing a contact and renaming it.
 */
class ContactsManager(private val sdk: SoulSdk) {

    fun deleteContact(userId: String): Completable = sdk.communication.contacts.deleteContact(userId)

    fun changeContactName(userId: String, name: String): Completable =
        sdk.communication.contacts.changeContactName(userId, name)
}
