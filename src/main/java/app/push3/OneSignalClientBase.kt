package app.push3

import com.onesignal.j2_2

/**
 * Leaves ClientApi's members to subclasses, which reach the client through this public property.
 */
abstract class OneSignalClientBase(val client: j2_2) : ClientApi
