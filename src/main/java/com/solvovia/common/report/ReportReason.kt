/*
 * Marker interface with no members that every report reason value implements.
 */
package com.solvovia.common.report

interface ReportReason
