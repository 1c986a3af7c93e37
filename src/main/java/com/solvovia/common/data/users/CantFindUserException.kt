/*
 * Declares an exception without message that IllegalArgumentException handlers also catch.
 */
package com.solvovia.common.data.users

class CantFindUserException : IllegalArgumentException()
