/*
 * Enumerates the four location conditions the feed screen distinguishes, NONE included.
 */
package com.solvovia.hole.screen.feed.domain

enum class LocationState {
    NONE, LOCATION_CHANGED, SERVICES_DISABLED, MISSING_PERMISSION
}
