package app.access

import app.user.LimitedAccess

/**
 * Whether my announcement gives me access to the feed and chats: Active while it is published
 * (or access is restricted), else Inactive.
 */
sealed class AccessState {
    data class Active(val limitedAccess: LimitedAccess) : AccessState()

    object Inactive : AccessState()
}
