package user

/** The profile's name for the signed-in user, [app.user.CurrentUser2]. */
typealias CurrentUser = app.user.CurrentUser2
