/*
 * Keeps a border row's binding for the adapter's bind step.
 */
package app.ui.adapters

import androidx.recyclerview.widget.RecyclerView
import binding.ItemBinding

class BorderViewHolder(val binding: ItemBinding) : RecyclerView.ViewHolder(binding.root)
