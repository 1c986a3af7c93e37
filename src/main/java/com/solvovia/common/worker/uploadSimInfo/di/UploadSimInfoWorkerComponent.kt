/*
 * Declares a Dagger subcomponent that fills an UploadSimInfoWorker's injected members. Dagger
 * builds it only through the annotated Factory's create().
 */
package com.solvovia.common.worker.uploadSimInfo.di

import com.solvovia.common.worker.uploadSimInfo.UploadSimInfoWorker
import dagger.Subcomponent

@Subcomponent
interface UploadSimInfoWorkerComponent {

    @Subcomponent.Factory
    interface Factory {

        fun create(): UploadSimInfoWorkerComponent
    }

    fun inject(worker: UploadSimInfoWorker)

    interface Builder {

        fun build(): UploadSimInfoWorkerComponent
    }
}
