package app.list

import androidx.recyclerview.widget.RecyclerView
import binding.ListAppItemBinding

/** A row of the app list. */
class AppItemViewHolder(val binding: ListAppItemBinding) : RecyclerView.ViewHolder(binding.root)
