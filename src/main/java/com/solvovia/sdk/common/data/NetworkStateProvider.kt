package com.solvovia.sdk.common.data

import android.content.Context
import android.net.ConnectivityManager

class NetworkStateProvider(private val context: Context) {

    /**
     * Read on every request; true when the system reports an active, connected network.
     */
    @Suppress("DEPRECATION")
    val isConnected: Boolean
        get() {
            val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            return manager.activeNetworkInfo?.isConnected == true
        }
}
