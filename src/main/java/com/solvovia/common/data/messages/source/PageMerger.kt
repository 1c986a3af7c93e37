package com.solvovia.common.data.messages.source

import comparison.DateComparator
import messages.dto.MessagePageDto

/**
 * Collapses overlapping message pages into pages that do not overlap. A page's identity is its
 * id, and a merged page keeps the id and start date of its earliest member.
 */
class PageMerger {

    fun merge(pages: List<MessagePageDto>): List<MessagePageDto> {
        // With fewer than two pages nothing can overlap, so the input is returned as given,
        // unsorted.
        if (pages.size < 2) return pages

        @Suppress("LocalVariableName")
        var _pages = pages
            .sortedWith(PageComparator())

        // One pass can leave the same range in two entries. Passes repeat until nothing merges.
        // Example: [1..5],[3..8],[10..12] becomes [1..8],[3..8],[10..12] after the first pass,
        // then [1..8],[10..12], and the third pass stops.
        while (true) {
            val prevPages = _pages
            var newPages = mutableListOf<MessagePageDto>()

            var replaced = false
            var fullyIntersected = false
            prevPages
                // pair adjacent pages
                .windowed(size = 2, step = 1)
                .forEach {
                    val prevPage = it.first()
                    val nextPage = it.last()

                    // The test is strict, so a page starting exactly at the previous end date
                    // counts as overlapping and is merged.
                    if (nextPage.startDate > prevPage.endDate) { // no intersect
                        if (!fullyIntersected) {
                            // skip a page that was fully absorbed by the previous merge
                            newPages.insertPage(prevPage)
                        }
                        newPages.add(nextPage)
                        fullyIntersected = false
                    } else {
                        replaced = true
                        // True when nextPage lies inside prevPage. In the next pair that page is
                        // the first element, and the check above skips it.
                        fullyIntersected = prevPage.endDate >= nextPage.endDate
                        val endDate = if (fullyIntersected) {
                            prevPage.endDate // if pages intersect by [prevPage.start..nextPage.end] fully
                        } else {
                            nextPage.endDate // if pages do not intersect by [prevPage.start..nextPage.end] fully
                        }
                        // The merge keeps prevPage's id and start date. insertPage then
                        // overwrites any entry already holding that id instead of adding a
                        // duplicate.
                        val mergedPage = prevPage.copy(endDate = endDate)

                        // unlike add(), this does not place new item to the end of list
                        // instead, this allows to add merged page at the same position
                        // as it's location was first among all pages being merged
                        newPages.insertPage(mergedPage)
                    }
                }
            _pages = newPages
            val wasMerged = replaced // has at least one intersection been performed
            // Stop when a pass merged nothing, or when only one page is left to pair.
            val doContinue = wasMerged && _pages.size > 1
            if (!doContinue) {
                break
            }
        }

        return _pages
    }

    private fun MutableList<MessagePageDto>.insertPage(page: MessagePageDto) {
        // Replaces the entry with the same id in place, keeping its position. If no entry
        // has that id, the page is appended.
        val insertionIndex = this.indexOfFirst { it.id == page.id }
        if (insertionIndex >= 0) {
            this.removeAt(insertionIndex)
            this.add(insertionIndex, page)
        } else {
            this.add(page)
        }
    }

    // sort by start date
    private class PageComparator : Comparator<MessagePageDto> {
        /**
         * Orders by start date only. Pages with equal start dates keep their input order, because
         * sortedWith is stable.
         */
        override fun compare(o1: MessagePageDto, o2: MessagePageDto): Int {
            return DateComparator.compare(o1.startDate, o2.startDate)
        }
    }
}
