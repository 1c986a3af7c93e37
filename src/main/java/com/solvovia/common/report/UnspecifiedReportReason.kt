package com.solvovia.common.report

/**
 * User didn't choose a reason yet
 */
class UnspecifiedReportReason : BaseReportReason()
