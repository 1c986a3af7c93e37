/*
 * Abstract base that concrete report reasons extend to implement ReportReason.
 */
package com.solvovia.common.report

abstract class BaseReportReason : ReportReason
