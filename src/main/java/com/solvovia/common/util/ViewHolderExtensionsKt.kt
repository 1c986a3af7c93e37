/*
 * Resolves color, drawable and string resources through the item view's context, so an adapter's
 * ViewHolder needs no separate Context reference.
 */
package com.solvovia.common.util

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

fun RecyclerView.ViewHolder.getColor(@ColorRes resId: Int) =
    ContextCompat.getColor(itemView.context, resId)

fun RecyclerView.ViewHolder.getDrawable(@DrawableRes resId: Int) =
    ContextCompat.getDrawable(itemView.context, resId)

fun RecyclerView.ViewHolder.getString(@StringRes resId: Int) =
    itemView.context.getString(resId)
