/*
 * View holder adding nothing to the base one, so binding only stores the item.
 */
package de.belsatia.meinbudget.ui.adapter

import android.view.View

class SimpleLayoutViewHolder(itemView: View) : GenericViewHolder<GenericAdapter.ListItem>(itemView) {

}
