/*
 * Gives RecyclerView's list diffing its rules: two ColorItem entries are the same row when their
 * ids match, and unchanged when == holds.
 */
package app.ui.colors

import androidx.recyclerview.widget.DiffUtil
import models.ColorItem

class ItemDiffCallback(val type: Int) : DiffUtil.ItemCallback<ColorItem>() {
    override fun areItemsTheSame(oldItem: ColorItem, newItem: ColorItem): Boolean {
        return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(oldItem: ColorItem, newItem: ColorItem): Boolean {
        return oldItem == newItem
    }
}
