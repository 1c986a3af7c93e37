/*
 * Declares an empty interface, adding no members to types that implement it.
 */
package com.solvovia.common.util

interface Marker
