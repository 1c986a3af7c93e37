/*
 * Detects the soft keyboard in portrait during each measure pass, by comparing the root view's
 * height with the visible window frame. Listeners are notified only on shown/hidden transitions.
 * Each newly seen portrait height is cached and saved to default shared preferences, so
 * keyboardHeight can report a clamped size even while the keyboard is hidden. In landscape the
 * keyboard is always treated as hidden, and the reported height is half the screen. Every measure
 * checks rotation first and keyboard state second.
 */
package com.solvovia.common.view

import android.annotation.TargetApi
import android.content.Context
import android.graphics.Rect
import android.os.Build
import android.preference.PreferenceManager
import android.util.AttributeSet
import android.view.Surface
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import com.solvovia.common.R
import java.util.concurrent.CopyOnWriteArraySet
import kotlin.math.max

class KeyboardContainer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    interface KeyboardListener {
        fun onKeyboardShown(height: Int)
        fun onKeyboardHidden()
    }

    private val minKeyboardSize: Int
    private val minCustomKeyboardSize: Int
    private val defaultCustomKeyboardSize: Int
    private val customKeyboardTopMargin: Int
    private val statusBarHeight: Int
    /**
     * A set ignores duplicate listeners. Iteration runs over a snapshot, so a listener added
     * during a callback does not disturb the current loop.
     */
    private val listeners = CopyOnWriteArraySet<KeyboardListener>()
    /**
     * Starts at -1, so the first measure counts as a rotation change and sends onKeyboardHidden
     * even though nothing was shown.
     */
    private var lastRotation = -1
    private var keyboardShown = false
    private var viewInset: Int = 0
    private var cachedPortraitHeight: Int = 0

    /**
     * When true, the status bar height is not subtracted in the keyboard check.
     */
    var fullscreen = false

    init {
        // Platform status bar dimen looked up by name. If it is absent, the height is 0.
        val resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")
        minKeyboardSize = resources.getDimensionPixelSize(R.dimen.min_keyboard_size)
        minCustomKeyboardSize = resources.getDimensionPixelSize(R.dimen.min_custom_keyboard_size)
        defaultCustomKeyboardSize =
            resources.getDimensionPixelSize(R.dimen.default_custom_keyboard_size)
        customKeyboardTopMargin =
            resources.getDimensionPixelSize(R.dimen.min_custom_keyboard_top_margin)
        statusBarHeight =
            if (resourceId > 0) resources.getDimensionPixelSize(resourceId) else 0
        viewInset = getViewInset()
    }

    fun addListener(listener: KeyboardListener) {
        listeners.add(listener)
    }

    fun isKeyboardShown(): Boolean = keyboardShown

    val keyboardHeight: Int
        get() {
            return if (isLandscape()) {
                keyboardLandscapeHeight
            } else {
                keyboardPortraitHeight
            }
        }

    private fun notifyKeyboardHidden() {
        keyboardShown = false
        listeners.forEach {
            it.onKeyboardHidden()
        }
    }

    private fun notifyKeyboardShown(height: Int) {
        keyboardShown = true
        listeners.forEach {
            it.onKeyboardShown(height)
        }
    }

    private fun checkKeyboardState() {
        if (isLandscape()) {
            // We do not support keyboard height monitoring in landscape
            if (keyboardShown) notifyKeyboardHidden()
            return
        }

        // A zero inset means the view was not yet attached when the inset was read. A real zero
        // inset is simply re-read on every check.
        if (viewInset == 0) {
            // Inset was not resolved yet, try again
            viewInset = getViewInset()
        }

        val temp = Rect()
        getWindowVisibleDisplayFrame(temp)
        val topBar = (if (fullscreen) 0 else statusBarHeight)
        // Example: root 2000, inset 100, status bar 60, visible frame 60..1100 (height 1040). Then
        // diff = 2000 − 100 − 60 − 1040 = 800, above the minimum, so the keyboard counts as shown
        // with 800. With the frame at 60..1900 the diff is 0, so it counts as hidden.
        val heightDiff = rootView.height - viewInset - topBar - (temp.bottom - temp.top)
        if (heightDiff > minKeyboardSize) {
            // Keyboard shown
            if (keyboardHeight != heightDiff) {
                // Stores the new height whenever it differs from the currently reported one. The
                // cache and preferences both update.
                setKeyboardPortraitHeight(heightDiff)
            }
            if (!keyboardShown) {
                notifyKeyboardShown(heightDiff)
            }
        } else if (keyboardShown) {
            notifyKeyboardHidden()
        }
    }

    private val deviceRotation: Int get() = (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay.rotation

    /**
     * Returned keyboard height for portrait
     */
    private val keyboardPortraitHeight: Int
        get() {
            // A cache value of 0 means not loaded yet. It is read once from preferences, falling
            // back to the default size.
            if (cachedPortraitHeight == 0) {
                cachedPortraitHeight = PreferenceManager.getDefaultSharedPreferences(context).getInt(
                        KEY_KEYBOARD_HEIGHT_PORTRAIT, defaultCustomKeyboardSize)
            }
            // Clamped between the minimum custom size and root height minus the top margin.
            // Example: cached 300, minimum 400 gives 400. If the upper bound falls below the
            // minimum, the upper bound wins because min is applied last.
            return cachedPortraitHeight.clamp(minCustomKeyboardSize, rootView.height - customKeyboardTopMargin)
        }

    /**
     * Returned keyboard height for landscape (aka half-screen)
     */
    private val keyboardLandscapeHeight: Int get() = max(height, rootView.height) / 2

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private fun getViewInset(): Int {
        try {
            // Reads the bottom stable inset through the hidden mAttachInfo.mStableInsets fields.
            // mAttachInfo is null until attached, which yields 0.
            val attachInfo = View::class.java.getDeclaredField("mAttachInfo")
            attachInfo.isAccessible = true
            val attachInfoVal = attachInfo.get(this)
            if (attachInfoVal != null) {
                val stableInsets = attachInfoVal.javaClass.getDeclaredField("mStableInsets")
                stableInsets.isAccessible = true
                val insets = stableInsets.get(attachInfoVal) as Rect
                return insets.bottom
            }
            return 0
        } catch (e: Exception) {
            // Any reflection failure falls back to the platform navigation bar dimen, or to 0 if
            // that is absent.
            val resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android")
            return if (resourceId > 0) resources.getDimensionPixelSize(resourceId) else 0
        }
    }

    private fun checkRotation() {
        val rotation = deviceRotation
        if (lastRotation != rotation) {
            lastRotation = rotation
            // Any rotation change reports hidden, whether or not the keyboard was shown.
            notifyKeyboardHidden()
        }
    }

    private fun setKeyboardPortraitHeight(keyboardPortraitHeight: Int) {
        this.cachedPortraitHeight = keyboardPortraitHeight
        PreferenceManager.getDefaultSharedPreferences(context)
            .edit()
            .putInt(KEY_KEYBOARD_HEIGHT_PORTRAIT, keyboardPortraitHeight)
            .apply()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        checkRotation()
        checkKeyboardState()
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    private fun Int.clamp(min: Int, max: Int) = Math.min(Math.max(this, min), max)

    private fun isLandscape(): Boolean {
        val rotation = deviceRotation
        return rotation == Surface.ROTATION_90 || rotation == Surface.ROTATION_270
    }

    companion object {
        private const val KEY_KEYBOARD_HEIGHT_PORTRAIT = "keyboard_height_portrait"
    }
}
