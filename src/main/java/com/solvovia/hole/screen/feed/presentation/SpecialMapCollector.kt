/*
 * Collector adapter that turns each FeedState into a FeedPresentationModel through the presenter's
 * mapper and emits it downstream.
 */
package com.solvovia.hole.screen.feed.presentation

import kotlinx.coroutines.flow.FlowCollector

class SpecialMapCollector(
    private val collector: FlowCollector<FeedPresentationModel>,
    private val presenter: FeedPresenter,
) : FlowCollector<FeedState> {
    override suspend fun emit(value: FeedState) {
        // isAutoRefreshEnabled is read on every emission, so a change on the presenter shows in
        // the next mapped model.
        val model =
            presenter.mapper.map(value, presenter.isAutoRefreshEnabled)
        collector.emit(model)
    }
}
