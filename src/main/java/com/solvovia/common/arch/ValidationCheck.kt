/*
 * Contract for anything that can report whether its current state is valid.
 */
package com.solvovia.common.arch

interface ValidationCheck {
	fun isValid(): Boolean
}
