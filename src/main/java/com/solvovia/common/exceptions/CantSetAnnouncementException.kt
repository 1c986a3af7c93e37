/*
 * Signals that an announcement could not be set; keeps the nullable cause.
 */
package com.solvovia.common.exceptions

class CantSetAnnouncementException(cause: Throwable?) : IllegalStateException("Can't set announcement", cause)
