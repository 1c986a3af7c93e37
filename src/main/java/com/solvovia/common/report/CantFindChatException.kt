/*
 * Raised when paging through the chat list finds no chat that includes the requested user.
 */
package com.solvovia.common.report

class CantFindChatException : IllegalStateException()
