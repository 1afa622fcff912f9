/*
 * Three row holders, each keeping its binding so an adapter can fill that row's views when it
 * binds.
 */
package app.ui.colors

import androidx.recyclerview.widget.RecyclerView
import g4.ItemBinding
import p2.WallpaperItemBinding

class ColorViewHolder(val binding: ItemBinding) : RecyclerView.ViewHolder(binding.root)

class SingleColorViewHolder(val binding: ItemBinding) : RecyclerView.ViewHolder(binding.root)

class WallpaperViewHolder(val binding: WallpaperItemBinding) : RecyclerView.ViewHolder(binding.root)
