package com.solvovia.hole

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.test.platform.app.InstrumentationRegistry
import androidx.work.Configuration
import androidx.work.WorkManager
import androidx.work.impl.Schedulers
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.background.greedy.GreedyScheduler
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

/*
 * Steps of the host (Android) that Robolectric leaves to the test, shared by the push, events and worker tests.
 */

/** The user leaves the app: its activity is paused and stopped, as when another app comes to the front. */
fun AppTest.leaveApp() {
    val instrumentation = InstrumentationRegistry.getInstrumentation()
    instrumentation.callActivityOnPause(activity)
    instrumentation.callActivityOnStop(activity)
    settle()
}

/** The user comes back to the app: its activity is started and resumed again. */
fun AppTest.returnToApp() {
    val instrumentation = InstrumentationRegistry.getInstrumentation()
    instrumentation.callActivityOnRestart(activity)
    instrumentation.callActivityOnStart(activity)
    instrumentation.callActivityOnResume(activity)
    settle()
}

/** The stand-in server's record of the user signed up with this address. */
internal fun storedUser(email: String) = synchronized(AppTest.server.store) {
    AppTest.server.store.users.values.first { it.email == email }
}

/**
 * Android names an app's default process after its package; Robolectric leaves ApplicationInfo.processName null, so
 * WorkManager's in-process scheduler takes the app for a secondary process and runs no work. This names the process
 * as Android does, lets the scheduler look again and hands it the work that waits. Robolectric's network is connected
 * but not validated, which WorkManager's network constraint asks for: it is validated here, as a working one is.
 */
fun runWorkAsAndroid() {
    val app = RuntimeEnvironment.getApplication()
    val connectivity = app.getSystemService(ConnectivityManager::class.java)!!
    shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, ShadowNetworkCapabilities.newInstance()
        .also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED) })
    app.applicationInfo.processName = app.packageName
    // WorkManager keeps its instance in a static field, which outlives the application of an earlier test here.
    if (WorkManagerImpl.getInstance(app).applicationContext !== app) {
        listOf("sDelegatedInstance", "sDefaultInstance").forEach {
            WorkManagerImpl::class.java.getDeclaredField(it).apply { isAccessible = true }.set(null, null)
        }
        WorkManager.initialize(app, Configuration.Builder().build())
    }
    val workManager = WorkManagerImpl.getInstance(app)
    workManager.schedulers.filterIsInstance<GreedyScheduler>().forEach {
        GreedyScheduler::class.java.getDeclaredField("mInDefaultProcess").apply { isAccessible = true }.set(it, null)
    }
    workManager.workTaskExecutor.executeOnBackgroundThread {
        Schedulers.schedule(workManager.configuration, workManager.workDatabase, workManager.schedulers)
    }
}
