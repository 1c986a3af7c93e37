package com.solvovia.hole.screen.camera

/** The crop screen's name for the photo dialog's callbacks, [PhotoView2]. */
typealias OnPhotoAvailableListener = PhotoView2
