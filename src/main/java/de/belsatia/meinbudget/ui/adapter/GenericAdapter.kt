/*
 * Keeps a RecyclerView's rows of ListItem and brings them in line with new lists, either directly
 * or through a DiffUtil diff. setData queues each full list, and workQueue takes the lists one at
 * a time in arrival order. _setData either copies a list in at once, when the adapter or the new
 * list is empty, or starts a SyncList job that diffs on the IO dispatcher and applies the result
 * on the main dispatcher. Two flags keep the next list from starting before the previous diff is
 * applied, and the listener fires once the queue is drained.
 */
package de.belsatia.meinbudget.ui.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import java.util.ArrayList
import java.util.LinkedList
import java.util.Queue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext

abstract class GenericAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    protected val mData: MutableList<ListItem> = ArrayList()
    /**
     * Full lists handed to setData that are not yet applied, taken in first-in first-out order.
     */
    private val mWorkQueue: Queue<List<ListItem>> = LinkedList()
    private var mListener: OnDataAddedListener? = null

    /**
     * True from the moment a queued list is taken until the queue is found empty; while it is set,
     * setData only enqueues.
     */
    private var isWorking = false
    /**
     * Set while a SyncList diff runs; workQueue then returns without taking the next list until
     * onPostExecute clears it.
     */
    private var isWaitingForProcess = false

    fun setOnDataAddedListener(listener: OnDataAddedListener?) {
        mListener = listener
    }

    override fun getItemViewType(position: Int): Int {
        return mData[position].type
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The base version rejects every view type, so a subclass has to create its own view
        // holders.
        throw IllegalArgumentException("view type unknown")
    }

    override fun getItemCount(): Int {
        return mData.size
    }

    @Synchronized
    fun setData(data: List<ListItem>) {
        mWorkQueue.add(data)

        // A list arriving while another is processed just waits and is picked up when workQueue
        // runs again after the current one finishes.
        if (!isWorking) {
            workQueue()
        }
    }

    @Synchronized
    private fun workQueue(): Boolean {
        if (isWaitingForProcess) {
            return false
        }
        // Queue drained: processing ends and the listener is told once, after the last queued list
        // is in place.
        if (mWorkQueue.size == 0) {
            isWorking = false
            _onDataAdded()
            return false
        }

        isWorking = true

        _setData(mWorkQueue.poll())

        return true
    }

    @Synchronized
    private fun _setData(data: List<ListItem>?) {
        if (data == null) {
            return
        }

        //empty arrays should be emptied not processed
        if (mData.size == 0) {
            // With no rows yet there is nothing to diff against; an empty adapter given 3 items
            // adds all of them, refreshes everything and moves on to the next queued list.
            mData.addAll(data)
            notifyDataSetChanged()
            workQueue()
            return
        } else if (data.isEmpty()) {
            mData.clear()
            notifyDataSetChanged()
            workQueue()
            return
        }

        // Blocks workQueue until the diff is applied; SyncList gets the new list and a callback
        // over the current rows.
        isWaitingForProcess = true
        SyncList(Dispatchers.Main, this, data).execute(GenericDiffCallback(mData, data))
    }

    @Synchronized
    private fun _onDataAdded() {
        mListener?.onDataAdded()
    }

    fun addData(data: List<ListItem>?) {
        if (data != null) {
            // count is the first new position: 4 existing rows plus 2 new ones give a range insert
            // at 4 of size 2.
            val count = mData.size
            mData.addAll(data)
            notifyItemRangeInserted(count, data.size)
        }
    }

    fun replace(vararg items: ListItem) {
        for (item in items) {
            replace(item)
        }
    }

    fun replace(item: ListItem) {
        // indexOf relies on equals, which for AbstractListItem matches by class and id, so an
        // updated instance with the same id takes the old one's position.
        val index = mData.indexOf(item)

        if (index < 0) {
            return
        }

        mData[index] = item
        notifyItemChanged(index)
    }

    fun remove(item: ListItem?) {
        // The index is read before removal so the vanished position can be reported.
        val index = mData.indexOf(item)
        if (index < 0) {
            return
        }

        mData.remove(item)
        notifyItemRemoved(index)
    }

    fun addLast(item: ListItem) {
        mData.add(item)
        notifyItemInserted(mData.size - 1)
    }

    fun remove(toRemove: List<ListItem>) {
        for (item in toRemove) {
            remove(item)
        }
    }

    fun insertAfter(item: ListItem?, data: List<ListItem>) {
        var idx = mData.indexOf(item)

        if (idx < 0) {
            return
        }

        // Inserting backwards at idx + 1 keeps the given order: for [A, B] and insertAfter(A, [x,
        // y]), y goes to 1, then x to 1, giving [A, x, y, B] and a range insert at 1 of size 2.
        var i = data.size - 1
        while (i >= 0) {
            mData.add(idx + 1, data[i])
            i--
        }

        notifyItemRangeInserted(idx + 1, data.size)
    }

    fun clear() {
        mData.clear()
        notifyDataSetChanged()
    }

    fun getCountOf(clazz: Class<*>): Int {
        var count = 0

        for (item in mData) {
            // Counts by runtime type, so instances of subclasses of clazz are counted too.
            count += (if (clazz.isInstance(item)) 1 else 0)
        }

        return count
    }

    // Calculates the diff on the IO dispatcher and applies it to the adapter in the given context
    private class SyncList(
            override val coroutineContext: CoroutineContext,
            private val mAdapter: GenericAdapter,
            private val mData: List<ListItem>
    ) : CoroutineScope {

        fun onPreExecute() {}

        fun execute(genericDiffCallback: GenericDiffCallback): Job {
            // Runs in the context given at construction, the main dispatcher when started from
            // _setData; only the diff itself leaves it.
            return launch {
                onPreExecute()
                val result = doInBackground(genericDiffCallback)
                onPostExecute(result)
            }
        }

        fun onPostExecute(result: DiffUtil.DiffResult) {
            // The rows are swapped for the new list before the diff is dispatched, so rebinding
            // after the notifications reads the new contents.
            mAdapter.mData.clear()
            mAdapter.mData.addAll(mData)
            result.dispatchUpdatesTo(mAdapter)

            // Releases the wait and continues with the next queued list, or finishes and notifies
            // the listener.
            mAdapter.isWaitingForProcess = false
            mAdapter.workQueue()
        }

        suspend fun doInBackground(vararg params: GenericDiffCallback): DiffUtil.DiffResult {
            return withContext(Dispatchers.IO) {
                // Only the first callback passed is used.
                DiffUtil.calculateDiff(params[0])
            }
        }
    }

    private inner class GenericDiffCallback(
            oldList: List<ListItem>,
            newList: List<ListItem>
    ) : DiffUtil.Callback() {
        /**
         * Both lists are copied into new ArrayLists, so the diff works on fixed snapshots even
         * though onPostExecute later clears and refills mData.
         */
        private val newList = ArrayList(newList)
        private val oldList = ArrayList(oldList)


        override fun getOldListSize() = oldList.size

        override fun getNewListSize() = newList.size

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val oldItem = oldList[oldItemPosition]
            val newItem = newList[newItemPosition]

            // Rows match only if both class and id agree, so two kinds of row sharing an id are
            // treated as a removal plus an insertion.
            return oldItem.javaClass == newItem.javaClass && oldItem.id == newItem.id
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val oldItem = oldList[oldItemPosition]
            val newItem = newList[newItemPosition]

            return oldItem.javaClass == newItem.javaClass && oldItem.isContentSame(newItem)
        }
    }

    /**
     * id identifies a row across lists, type is returned as its view type, and isContentSame
     * decides whether a matching row needs rebinding.
     */
    interface ListItem {
        val id: String
        fun isContentSame(other: ListItem): Boolean
        val type: Int
    }

    abstract class AbstractListItem(final override val id: String, override val type: Int) : ListItem {

        init {
            require(id != null) { "id cannot be empty: ${javaClass.simpleName}" }
        }

        /**
         * Equality and hashCode rest on class and id only, so rows with the same id compare equal
         * even when their content differs.
         */
        override fun equals(other: Any?): Boolean {
            return when {
                this === other -> true
                other == null || this.javaClass != other.javaClass -> false
                else -> id == (other as AbstractListItem).id
            }
        }

        override fun hashCode(): Int {
            return id.hashCode()
        }
    }

    /**
     * Called once a run of queued lists has been applied and the queue is empty.
     */
    interface OnDataAddedListener {
        fun onDataAdded()
    }
}
