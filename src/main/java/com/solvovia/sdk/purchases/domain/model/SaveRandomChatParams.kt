/*
 * Single-field parameter object that wraps the user id as a String.
 */
package com.solvovia.sdk.purchases.domain.model

data class SaveRandomChatParams(val userId: String)
