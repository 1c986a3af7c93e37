/*
 * Reserves space around list items and draws a drawable divider inside that space, per adapter
 * position, as chosen by a DecoratorProvider. getItemOffsets adds the provider's margins plus the
 * drawable's intrinsic height (vertical) or width (horizontal) to the bottom or right edge. onDraw
 * asks the provider again for each attached child and paints the drawable into the last pixels of
 * that reserved edge. The provider must give both passes the same answer for a position, or the
 * drawing will not line up with the reserved space.
 */
package app.chat.decoration

import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.solvovia.common.view.recycler.decorations.DrawableDecoration
import kotlin.math.roundToInt

/**
 * Draws a drawable decoration between items when the decorator is returned from [decoratorProvider].
 * The drawable decoration is drawn within the item bounds (e.g., always at the bottom for vertical).
 */
class DecoratorItemDecoration(
    private val decoratorProvider: DecoratorProvider
) : RecyclerView.ItemDecoration() {

    /**
     * Scratch rect shared by both draw helpers, so a child's decorated bounds are read without a
     * new allocation per frame; its contents are only valid right after
     * getDecoratedBoundsWithMargins fills it.
     */
    private val tmpRect = Rect()

    private fun drawHorizontal(
        canvas: Canvas,
        drawable: Drawable,
        parent: RecyclerView,
        child: View
    ) {
        // save and restore scope the clip below, so it does not carry over to other children or
        // decorations.
        canvas.save()
        // Despite their names, left and right hold the vertical span here: the top and bottom of
        // the strip a horizontal-orientation divider fills.
        val left: Int
        val right: Int
        // With clipToPadding the strip spans and is clipped to the padded area; otherwise it spans
        // the parent's full height.
        if (parent.clipToPadding) {
            left = parent.paddingTop
            right = parent.height - parent.paddingBottom
            canvas.clipRect(
                parent.paddingLeft, left,
                parent.width - parent.paddingRight, right
            )
        } else {
            left = 0
            right = parent.height
        }
        parent.layoutManager!!.getDecoratedBoundsWithMargins(child, tmpRect)
        // The strip ends at the child's decorated right edge, shifted by translationX so it
        // follows item animations, and starts one intrinsic width to the left. Example: right 300,
        // translationX 0 and width 4 give 296 to 300.
        val childRight = tmpRect.right + child.translationX.roundToInt()
        val childLeft = childRight - drawable.intrinsicWidth
        drawable.setBounds(childLeft, left, childRight, right)
        drawable.draw(canvas)
        canvas.restore()
    }

    private fun drawVertical(
        canvas: Canvas,
        drawable: Drawable,
        parent: RecyclerView,
        child: View
    ) {
        canvas.save()
        val left: Int
        val right: Int

        if (parent.clipToPadding) {
            left = parent.paddingLeft
            right = parent.width - parent.paddingRight
            canvas.clipRect(
                left, parent.paddingTop,
                right, parent.height - parent.paddingBottom
            )
        } else {
            left = 0
            right = parent.width
        }

        parent.getDecoratedBoundsWithMargins(child, tmpRect)
        // Example: a decorated bottom of 500 that includes a 2 px drawable offset, with
        // translationY 0, gives top 498, so the divider fills exactly the space getItemOffsets
        // added.
        val bottom = tmpRect.bottom + child.translationY.roundToInt()
        val top = bottom - drawable.intrinsicHeight
        drawable.setBounds(left, top, right, bottom)
        drawable.draw(canvas)
        canvas.restore()
    }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // This may be NO_POSITION for a view that is being removed; the provider receives it
        // unchanged.
        val adapterPosition: Int = parent.getChildAdapterPosition(view)
        // When there is no decorator, outRect is left as passed in.
        val decorator: DecoratorModel = decoratorProvider.getDecorator(adapterPosition) ?: return

        // Example: a bottom margin of 8 and a vertical drawable of intrinsic height 2 give a
        // bottom offset of 10.
        var bottomSize = decorator.marginsRect?.bottom ?: 0
        var rightSize = decorator.marginsRect?.right ?: 0
        var leftSize = decorator.marginsRect?.left ?: 0
        var topSize = decorator.marginsRect?.top ?: 0

        val drawableDecoration = decorator.drawableDecoration
        if (drawableDecoration != null) {
            val drawable = drawableDecoration.drawable
            // Any orientation other than VERTICAL is treated as horizontal and widens the right
            // edge.
            if (drawableDecoration.orientation == DrawableDecoration.Orientation.VERTICAL) {
                bottomSize += drawable.intrinsicHeight
            } else {
                rightSize += drawable.intrinsicWidth
            }
        }

        outRect.set(leftSize, topSize, rightSize, bottomSize)
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val manager: RecyclerView.LayoutManager? = parent.layoutManager
        if (manager == null) {
            return  // No decorations without a layout manager
        }

        // Only attached children are visited, so positions that are off screen are never drawn.
        val count = parent.childCount
        for (i in 0 until count) {
            val child = parent.getChildAt(i)
            val adapterPosition: Int = parent.getChildAdapterPosition(child)

            val decorator: DecoratorModel = decoratorProvider.getDecorator(adapterPosition)
                ?: continue
            val drawableDecoration = decorator.drawableDecoration ?: continue

            parent.getDecoratedBoundsWithMargins(child, tmpRect)

            if (drawableDecoration.orientation == DrawableDecoration.Orientation.VERTICAL) {
                drawVertical(c, drawableDecoration.drawable, parent, child)
            } else {
                drawHorizontal(c, drawableDecoration.drawable, parent, child)
            }
        }
    }

}
