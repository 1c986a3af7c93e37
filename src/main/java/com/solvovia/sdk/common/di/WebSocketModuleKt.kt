/*
 * Top-level tags passed to each WebSocketClient to label its logging.
 */
@file:JvmName("WebSocketModuleKt")

package com.solvovia.sdk.common.di

const val TAG_WS = "WS"
const val TAG_RPC = "RPC"
