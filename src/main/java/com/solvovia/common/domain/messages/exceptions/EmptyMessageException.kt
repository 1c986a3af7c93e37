/*
 * An IllegalStateException with a fixed message refusing empty messages.
 */
package com.solvovia.common.domain.messages.exceptions

class EmptyMessageException : IllegalStateException("Can't send empty message")
