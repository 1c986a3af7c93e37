package takedown

/**
 * What a take-down did to the current user's account, with the server's detail where it sent one.
 */
sealed class TakeDownAction {
    abstract val value: String?
}

/** The photos were removed. */
class EmailPayload(override val value: String?) : TakeDownAction()

/** The announcement was removed. */
class AnnouncementPayload(override val value: String?) : TakeDownAction()

/** The announcement's text and photos were removed; the detail is a phone number to call. */
class PhonePayload(override val value: String?) : TakeDownAction() {
    fun getJoinedProtocolValue(): String = "tel:${value.orEmpty()}"
}

/** The announcement's text and photos were removed. */
class MessagePayload(override val value: String?) : TakeDownAction()

/** The account is frozen. */
class CodePayload(override val value: String?) : TakeDownAction()

/** The account is banned. */
class LinkPayload(override val value: String?) : TakeDownAction()

/** The take-down was lifted. */
class NicknamePayload(override val value: String?) : TakeDownAction()
