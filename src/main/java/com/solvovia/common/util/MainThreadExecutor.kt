/*
 * Runs each command on the main thread. Commands already on it run immediately and synchronously.
 * Commands from other threads are posted and run after messages already queued.
 */
package com.solvovia.common.util

import android.os.Handler
import android.os.Looper
import java.util.concurrent.Executor

class MainThreadExecutor : Executor {

    private val mainHandler = Handler(Looper.getMainLooper())

    override fun execute(command: Runnable) {
        if (Looper.getMainLooper().thread == Thread.currentThread()) {
            command.run()
        } else {
            mainHandler.post(command)
        }
    }
}
