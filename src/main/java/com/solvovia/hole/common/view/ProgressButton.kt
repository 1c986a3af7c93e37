/*
 * Compound button that overlays a title text on a progress bar and divider, styled by one of six
 * modes. During construction, XML attributes set the upper-cased text, size, gravity and mode.
 * setMode maps a mode to a background drawable, a text color state list and a progress tint. Click
 * and touch listeners go only to the title. Clickable and enabled state are applied both to this
 * layout and to the title.
 */
package com.solvovia.hole.common.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.binding.ProgressOverlayBinding
import com.solvovia.common.util.tintDrawable
import com.solvovia.hole.R
import java.util.Locale

class ProgressButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated with this as parent, so the title, divider and progress bar become children of this
     * ConstraintLayout.
     */
    private val binding = ProgressOverlayBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Text set from code is shown as given; only the XML text is upper-cased.
     */
    var text: CharSequence
        get() = binding.titleText.text
        set(value) {
            binding.titleText.text = value
        }

    init {
        // Without attrs, as when built from code, none of this styling runs, setMode included.
        if (attrs != null) {
            with(binding) {
                // The title is upper-cased explicitly below with the default locale, while
                // isAllCaps stays off.
                titleText.isAllCaps = false
                context.obtainStyledAttributes(
                    attrs,
                    R.styleable.ProgressButton,
                    defStyleAttr,
                    0
                ).apply {
                    text = getString(R.styleable.ProgressButton_android_text)?.toUpperCase(Locale.getDefault()).orEmpty()
                    // A size of 0 means the attribute is absent, so the title keeps its layout
                    // size; the value is in pixels.
                    getDimensionPixelSize(R.styleable.ProgressButton_android_textSize, 0).let {
                        if (it > 0) binding.titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, it.toFloat())
                    }
                    getInt(R.styleable.ProgressButton_android_gravity, Gravity.CENTER).let {
                        titleText.gravity = it
                    }
                    // The XML int indexes Mode.values(), so it follows declaration order: 0 is
                    // Dark, 1 is Light, up to 5 for TransparentNoBorder, and an absent attribute
                    // gives Dark.
                    getInt(R.styleable.ProgressButton_mode, 0).let { mode ->
                        setMode(Mode.values()[mode])
                    }
                    // recycle must come after the last read from the TypedArray.
                    recycle()
                }
            }
        }
    }

    /**
     * Returns the binding so callers can keep working with its views in one expression.
     */
    fun setMode(mode: Mode): ProgressOverlayBinding = with(binding) {
        val (backgroundRes, textColor, tintProgressColor) = when (mode) {
            Mode.Light -> Triple(R.drawable.bg_progress_button_light, R.color.progress_button_text_dark, Color.BLACK)
            Mode.Dark -> Triple(R.drawable.bg_progress_button_dark, R.color.progress_button_text_light, Color.WHITE)
            Mode.LightNoBorder -> Triple(R.drawable.bg_progress_button_light_no_border, R.color.progress_button_text_dark, Color.BLACK)
            Mode.Fog -> Triple(R.drawable.bg_progress_button_fog, R.color.progress_button_text_dark, Color.BLACK)
            Mode.Transparent -> Triple(R.drawable.bg_progress_button_transparent, R.color.progress_button_text_dark, Color.BLACK)
            // A background id of 0 removes the background from both the divider and the title.
            Mode.TransparentNoBorder -> Triple(0, R.color.progress_button_text_dark, Color.BLACK)
        }
        divider.setBackgroundResource(backgroundRes)
        titleText.setBackgroundResource(backgroundRes)
        titleText.setTextColor(ContextCompat.getColorStateList(context, textColor))
        progressBar.indeterminateDrawable = progressBar.indeterminateDrawable.tintDrawable(tintProgressColor)
        binding
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // An exact height sets the title height to 0 so its constraints decide its size; otherwise
        // it wraps its content. This must happen before super.onMeasure to count in this pass.
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) {
            binding.titleText.layoutParams.height = 0
        } else {
            binding.titleText.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    override fun setClickable(clickable: Boolean) {
        super.setClickable(clickable)
        binding.titleText.isClickable = clickable
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        binding.titleText.isEnabled = enabled
    }

    /**
     * Because only the title gets the listener, onClick receives the title view as its argument,
     * not this button.
     */
    override fun setOnClickListener(listener: OnClickListener?) {
        binding.titleText.setOnClickListener(listener)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun setOnTouchListener(listener: OnTouchListener?) {
        binding.titleText.setOnTouchListener(listener)
    }

    /**
     * Entry order is part of the XML contract, since the mode attribute picks entries by ordinal.
     */
    enum class Mode {
        Dark,
        Light,
        LightNoBorder,
        Fog,
        Transparent,
        TransparentNoBorder
    }
}
