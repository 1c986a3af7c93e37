/*
 * Flow that maps FeedState to FeedPresentationModel, collecting the upstream through a fresh
 * SpecialMapCollector on each collect call.
 */
package com.solvovia.hole.screen.feed.presentation

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SpecialMappedFlow(
    private val upstream: Flow<FeedState>,
    private val presenter: FeedPresenter,
) : Flow<FeedPresentationModel> {
    override suspend fun collect(collector: FlowCollector<FeedPresentationModel>) {
        // Returns when the upstream completes; exceptions from upstream or the mapper reach the
        // caller.
        upstream.collect(SpecialMapCollector(collector, presenter))
    }
}
