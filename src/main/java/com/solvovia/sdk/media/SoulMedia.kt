/*
 * Groups the album, photo, audio and file download helpers under one object.
 */
package com.solvovia.sdk.media

class SoulMedia internal constructor(
    val albums: SoulAlbums,
    val photos: SoulPhotos,
    val audio: SoulAudio,
    val filesDownloader: FilesDownloader
)
