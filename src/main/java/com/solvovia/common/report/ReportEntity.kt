/*
 * Holds the state of one report: who is reported, from which source, and the chosen gender, reason
 * and comment. reportSource and userId are fixed at construction, while the other three are filled
 * in later. ReportUserInteractor writes reason and comment after the report is sent. Equality,
 * hashing and text form cover all five fields.
 */
package com.solvovia.common.report

import com.solvovia.sdk.users.domain.model.Gender

class ReportEntity(
    val reportSource: ReportSource,
    val userId: String,
    var gender: Gender? = null,
    var reason: String? = null,
    var comment: String? = null
) {
    /**
     * Two entities are equal only when all five fields match, and two null values count as
     * matching.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ReportEntity) return false

        if (reportSource != other.reportSource) return false
        if (userId != other.userId) return false
        if (gender != other.gender) return false
        if (reason != other.reason) return false
        if (comment != other.comment) return false

        return true
    }

    /**
     * Uses the usual 31-multiplier fold over the same five fields as equals, with 0 for nulls.
     * Because gender, reason and comment are var, changing them alters the hash of an entity
     * already stored in a hash-based collection.
     */
    override fun hashCode(): Int {
        var result = reportSource.hashCode()
        result = 31 * result + userId.hashCode()
        result = 31 * result + (gender?.hashCode() ?: 0)
        result = 31 * result + (reason?.hashCode() ?: 0)
        result = 31 * result + (comment?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ReportEntity(" +
                "reportSource=$reportSource, " +
                "userId=$userId, " +
                "gender=$gender, " +
                "reason=$reason, " +
                "comment=$comment" +
                ")"
    }
}
