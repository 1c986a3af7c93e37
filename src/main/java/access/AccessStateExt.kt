package access

import app.access.AccessState
import app.user.LimitedAccess

val AccessState.isActive: Boolean
    get() = this is AccessState.Active

fun AccessState.isActive(): Boolean = this is AccessState.Active

fun AccessState.hasLimitedAccess(): Boolean =
    this is AccessState.Active && limitedAccess == LimitedAccess.Restricted

fun AccessState.hasPartialAccess(): Boolean = hasLimitedAccess()
