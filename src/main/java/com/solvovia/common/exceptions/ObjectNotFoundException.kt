/*
 * An open IllegalArgumentException for lookups that find nothing; it carries only a message.
 */
package com.solvovia.common.exceptions

open class ObjectNotFoundException(message: String) : IllegalArgumentException(message)
