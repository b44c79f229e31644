/*
 * Base view holder for one ListItem type: bind stores the item for subclasses, which extend bind
 * to fill views.
 */
package de.belsatia.meinbudget.ui.adapter

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView

abstract class GenericViewHolder<T : GenericAdapter.ListItem>(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
    protected lateinit var mItem: T

    protected val context: Context
        get() = itemView.context

    open fun bind(item: T) {
        mItem = item
    }
}
