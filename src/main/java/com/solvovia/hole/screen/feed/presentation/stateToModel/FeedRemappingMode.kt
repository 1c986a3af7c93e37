/*
 * Tells mapItems to rebuild the rows, reuse the cached rows, or return none.
 */
package com.solvovia.hole.screen.feed.presentation.stateToModel

enum class FeedRemappingMode {
    FULL, CACHED, EMPTY
}
