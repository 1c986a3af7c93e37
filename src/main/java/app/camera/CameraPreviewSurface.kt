/*
 * Holds back one command until the TextureView inside a CameraView has a surface. A wrapping
 * listener passes every callback on to the listener that was set before and keeps the availability
 * flag current. runWhenSurfaceReady runs the command at once if the surface exists, and otherwise
 * on the next onSurfaceTextureAvailable.
 */
package app.camera

import android.graphics.SurfaceTexture
import android.view.TextureView

import io.fotoapparat.view.CameraView

class CameraPreviewSurface(cameraView: CameraView) {

	/**
	 * Expects the first child to be a TextureView; the as cast throws ClassCastException
	 * otherwise.
	 */
	private val textureView = cameraView.getChildAt(0) as TextureView
	private var pendingCommand: (() -> Unit)? = null
	/**
	 * Starts from isAvailable, so a surface that existed before this object was built already
	 * counts as ready.
	 */
	private var surfaceAvailable = textureView.isAvailable

	init {
		// Wrap the existing listener so it keeps receiving every callback
		val previousListener = textureView.surfaceTextureListener
		textureView.surfaceTextureListener = object : TextureView.SurfaceTextureListener {
			override fun onSurfaceTextureAvailable(
				surface: SurfaceTexture,
				width: Int,
				height: Int
			) {
				previousListener?.onSurfaceTextureAvailable(surface, width, height)
				surfaceAvailable = true
				runPendingCommand()
			}

			override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
				surfaceAvailable = false
				return previousListener?.onSurfaceTextureDestroyed(surface) ?: false
			}

			override fun onSurfaceTextureSizeChanged(
				surface: SurfaceTexture,
				width: Int,
				height: Int
			) {
				previousListener?.onSurfaceTextureSizeChanged(surface, width, height)
			}

			override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {
				previousListener?.onSurfaceTextureUpdated(surface)
			}
		}
	}

	private fun runPendingCommand() {
		if (surfaceAvailable) {
			pendingCommand?.invoke()
			pendingCommand = null
		}
	}

	fun runWhenSurfaceReady(command: () -> Unit) {
		// Overwrites any command still waiting, so only the latest one runs.
		pendingCommand = command
		runPendingCommand()
	}

}
