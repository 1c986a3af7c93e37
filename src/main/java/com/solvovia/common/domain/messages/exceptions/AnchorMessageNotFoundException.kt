/*
 * An IllegalArgumentException whose message names the missing anchor id.
 */
package com.solvovia.common.domain.messages.exceptions

class AnchorMessageNotFoundException(private val id: String) :
    IllegalArgumentException("Try to load messages, but anchor-message not found: $id")
