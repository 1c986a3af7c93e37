/*
 * Marker for Redux results, keeping ReduxEntity's default validation and description.
 */
package com.solvovia.common.arch.redux

interface ReduxResult : ReduxEntity
