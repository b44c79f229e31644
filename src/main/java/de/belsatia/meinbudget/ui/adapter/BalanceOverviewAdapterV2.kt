/*
 * Turns a list of typed items into RecyclerView rows: a loading row, cards for past and coming
 * months, and a row that expands or collapses the future months. Each item carries one of the
 * TYPE_ constants, which onCreateViewHolder maps to a layout and holder and onBindViewHolder uses
 * to cast the item at that position. Both month holders first put their old rows into the
 * adapter-wide viewPool, then rebuild the card from pooled or freshly inflated views, adding a
 * separator wherever the date changes. They also sum the entries in hundredths for
 * setupSumTextView. Row clicks and the expand toggle are reported through
 * balanceListAdapterInterface, and the toggle's state is kept in futureBalancesExpanded, so
 * rebinding can restore the arrow.
 */
package de.belsatia.meinbudget.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView

import de.belsatia.meinbudget.R
import de.belsatia.meinbudget.core.Core
import de.belsatia.meinbudget.database.BalanceType
import de.belsatia.meinbudget.database.BalanceWrapper
import de.belsatia.meinbudget.databinding.ItemBalanceListBinding
import de.belsatia.meinbudget.databinding.ItemFutureBalanceListBinding
import de.belsatia.meinbudget.databinding.ItemOpenFutureBalancesBinding
import de.belsatia.meinbudget.utils.Constants
import de.belsatia.meinbudget.utils.MonthYear
import de.belsatia.meinbudget.utils.Utils

import kotlin.math.abs
import kotlin.math.roundToLong

/**
 * Fixed id, so a list can hold only one toggle row that the diff treats as the same item across
 * updates.
 */
private const val OPEN_FUTURE_MONTHS_ID = "open.future.months.id"
/**
 * Tags mark pooled views by kind; the month holders search viewPool for these exact values to tell
 * entry rows from separators.
 */
private const val TAG_BALANCE = "tag.balance"
private const val TAG_SEPARATOR = "tag.separator"

/**
 * View types returned by the list items and switched on in onCreateViewHolder; any other value
 * falls through to the superclass.
 */
private const val TYPE_LOADING = 100
private const val TYPE_MONTH_BALANCE = 101
private const val TYPE_NEXT_MONTH_BALANCE = 102
private const val TYPE_OPEN_FUTURE_MONTHS = 103
/**
 * Fixed id for the single loading row, so replacing one loading item with another counts as no
 * change.
 */
private const val LOADING_ID = "loading.id"

/**
 * The arrow sits at 90 degrees when collapsed and at -90 when expanded, and it animates between
 * the two over 300 ms.
 */
private const val ROTATION_ANGLE = 90f
private const val ROTATION_DURATION = 300L

class BalanceOverviewAdapterV2 : GenericAdapter() {

    /**
     * Shared by every ShowFutureMonthsViewHolder and read in its bind, so the arrow direction
     * survives recycling; changing it from outside does not rebind anything.
     */
    var futureBalancesExpanded = false
    /**
     * Optional receiver of row and toggle clicks; while null, clicks are dropped without error.
     */
    var balanceListAdapterInterface: IBalanceListAdapterV2? = null

    // Shared pool of separator and balance row views, reused across binds
    val viewPool: MutableList<View> = ArrayList()

    /**
     * Picks the layout and holder class from the view type that the item at that position
     * reported; the three content holders get the adapter so they can reach viewPool, the listener
     * and the sum formatter.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            TYPE_LOADING -> {
                val view =
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.balance_overview_item_loading_indicator, parent, false)
                LoadingViewHolder(view)
            }
            TYPE_MONTH_BALANCE -> {
                val view =
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.item_balance_list, parent, false)

                BalanceMonthViewHolder(this, view)
            }
            TYPE_NEXT_MONTH_BALANCE -> {
                val view =
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.item_future_balance_list, parent, false)
                BalanceNextMonthViewHolder(this, view)
            }
            TYPE_OPEN_FUTURE_MONTHS -> {
                val view =
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.item_open_future_balances, parent, false)
                ShowFutureMonthsViewHolder(this, view)
            }
            else -> super.onCreateViewHolder(parent, viewType)
        }
    }

    /**
     * Dispatches on the holder's class and casts the item at the position to the matching item
     * class, so a holder paired with a different item type throws ClassCastException. Any holder
     * outside these four classes, including one built by the superclass fallback, makes this
     * throw.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is LoadingViewHolder -> {
                holder.bind(mData[position] as LoadingItem)
            }
            is BalanceMonthViewHolder -> {
                holder.bind(mData[position] as BalanceMonthItem)
            }
            is BalanceNextMonthViewHolder -> {
                holder.bind(mData[position] as BalanceNextMonthItem)
            }
            is ShowFutureMonthsViewHolder -> {
                holder.bind(mData[position] as OpenFutureMonthItem)
            }
            else -> {
                throw IllegalArgumentException("unknown ViewHolder")
            }
        }
    }

    /**
     * Placeholder row with no content; any two loading items count as equal.
     */
    class LoadingItem :
        AbstractListItem(LOADING_ID, TYPE_LOADING) {

        override fun isContentSame(other: ListItem): Boolean {
            return other is LoadingItem
        }

    }

    /**
     * Marker item for the expand/collapse row; it carries no data, so the row's look depends only
     * on futureBalancesExpanded.
     */
    class OpenFutureMonthItem : AbstractListItem(
        id = OPEN_FUTURE_MONTHS_ID,
        type = TYPE_OPEN_FUTURE_MONTHS
    ) {
        override fun isContentSame(other: ListItem): Boolean {
            return other is OpenFutureMonthItem
        }

    }

    /**
     * Card for one month; the id is the month's text, so two items for the same month are seen as
     * the same row by the diff.
     */
    class BalanceMonthItem(
        val month: MonthYear,
        val balanceList: List<BalanceWrapper>?
    ) : AbstractListItem(
        id = month.toString(),
        type = TYPE_MONTH_BALANCE
    ) {

        /**
         * Content counts as the same when month and entries match; the entries are compared as
         * objects, so a list loaded anew counts as changed. A null list matches only another null
         * list, not an empty one.
         */
        override fun isContentSame(other: ListItem): Boolean {
            if (other is BalanceMonthItem && other.id == id && other.month == month && other.balanceList == balanceList) {
                return true
            }

            return false
        }

    }

    /**
     * Card for a coming month; its id comes from the month's text just like BalanceMonthItem, and
     * only the type sets the two apart.
     */
    class BalanceNextMonthItem(
        val month: MonthYear,
        val balanceList: List<BalanceWrapper>?
    ) : AbstractListItem(
        id = month.toString(),
        type = TYPE_NEXT_MONTH_BALANCE
    ) {

        /**
         * Content counts as the same when month and entries match; the entries are compared as
         * objects, so a list loaded anew counts as changed. A null list matches only another null
         * list, not an empty one.
         */
        override fun isContentSame(other: ListItem): Boolean {
            if (other is BalanceNextMonthItem && other.id == id && other.month == month && other.balanceList == balanceList) {
                return true
            }

            return false
        }

    }

    /**
     * Shows the inflated loading indicator unchanged; bind adds nothing beyond the base class.
     */
    private class LoadingViewHolder(itemView: View) : GenericViewHolder<LoadingItem>(itemView)

    /**
     * Builds a month card by filling llItemContainer with child views per entry, so a recycled
     * card holds the last bind's rows until bind clears them.
     */
    private class BalanceMonthViewHolder(
        val adapter: BalanceOverviewAdapterV2,
        itemView: View
    ) :
        GenericViewHolder<BalanceMonthItem>(itemView) {

        val binding = ItemBalanceListBinding.bind(itemView)

        /**
         * Before building, each current child goes into viewPool and the container is emptied;
         * otherwise reused views would still have a parent and could not be added again.
         */
        override fun bind(item: BalanceMonthItem) {
            super.bind(item)

            binding.llItemContainer.children.forEach { view ->
                adapter.viewPool.add(view)
            }
            binding.llItemContainer.removeAllViews()

            var currentSum: Long = 0
            // A null list leaves the card empty with a sum of zero, shown as a positive green
            // amount.
            item.balanceList?.let { list ->
                var currentGroupItem = ""
                // Only consecutive entries with the same date share one separator; dates A, B, A
                // give three separators. The first entry always gets one, since no date equals the
                // empty start value.
                list.forEach { budget ->

                    if (budget.date != currentGroupItem) {
                        currentGroupItem = budget.date

                        // The pooled separator is found, located by index and removed; removeAt
                        // returns it, so the let yields the view that goes into the card.
                        val separatorView = adapter.viewPool.find { it.tag == TAG_SEPARATOR }
                            ?.let {
                                val index =
                                    adapter.viewPool.indexOf(adapter.viewPool.find { it.tag == TAG_SEPARATOR })
                                adapter.viewPool.removeAt(index)
                            } ?: run {
                            // Inflated against binding.root with attachToRoot false, so the view
                            // gets layout params from the root without being attached; the tag
                            // makes it findable once it returns to the pool.
                            val view = LayoutInflater.from(context)
                                .inflate(
                                    R.layout.item_separator_balance_list,
                                    binding.root,
                                    false
                                )
                            view.tag = TAG_SEPARATOR
                            view
                        }
                        binding.llItemContainer.addView(separatorView)
                    }

                    // Entry rows are taken from the same pool as separators, but by the other tag,
                    // so a separator is never reused as an entry row or the reverse.
                    val view = adapter.viewPool.find { it.tag == TAG_BALANCE }?.let {
                        val index =
                            adapter.viewPool.indexOf(adapter.viewPool.find { it.tag == TAG_BALANCE })
                        adapter.viewPool.removeAt(index)
                    } ?: run {
                        val view = LayoutInflater.from(context)
                            .inflate(
                                R.layout.item_inner_balance_list,
                                binding.root,
                                false
                            )
                        view.tag = TAG_BALANCE
                        view
                    }

                    // Set again on each bind, so a reused row reports the entry it shows now and
                    // not the one it showed before.
                    view.setOnClickListener {
                        adapter.balanceListAdapterInterface?.onBalanceClicked(budget)
                    }

                    // The icon name is looked up by the category's icon index in the income or
                    // expense table and then resolved to a drawable id at runtime. For any other
                    // type, the reused row keeps the icon and amount colour it had before.
                    when (budget.balanceType) {
                        BalanceType.BT_INCOME -> {
                            val drawable = context.resources.getIdentifier(
                                Core.icons_income[budget.category.icon], "drawable", Utils.PACKAGE_NAME
                            )
                            view.findViewById<AppCompatImageView>(R.id.ivIcon)
                                .setImageResource(drawable)
                            view.findViewById<TextView>(R.id.tvAmount).setTextColor(
                                context.resources.getColor(R.color.positive_green)
                            )
                        }
                        BalanceType.BT_EXPENSE -> {
                            val drawable = context.resources.getIdentifier(
                                Core.icons_expense[budget.category.icon],
                                "drawable",
                                Utils.PACKAGE_NAME
                            )
                            view.findViewById<AppCompatImageView>(R.id.ivIcon)
                                .setImageResource(drawable)
                            view.findViewById<TextView>(R.id.tvAmount).setTextColor(
                                context.resources.getColor(R.color.negative_red)
                            )
                        }
                        else -> {
                            // do nothing
                        }
                    }
                    view.findViewById<TextView>(R.id.tvName).text = budget.name
                    view.findViewById<TextView>(R.id.tvDate).text =
                        Utils.dateToShortString(budget.date)
                    view.findViewById<TextView>(R.id.tvAmount).text =
                        Utils.budgetAsStringWithSignCurrency(budget.balanceType, budget.amount)

                    // Name, date and icon tint are always set to dark grey on this card, which
                    // overrides the white applied when the same pooled view was last used in a
                    // future-month card.
                    val darkGrey = ResourcesCompat.getColor(context.resources, R.color.dark_grey, null)

                    view.findViewById<TextView>(R.id.tvName).setTextColor(darkGrey)
                    view.findViewById<TextView>(R.id.tvDate).setTextColor(darkGrey)
                    view.findViewById<AppCompatImageView>(R.id.ivIcon).setColorFilter(darkGrey)

                    binding.llItemContainer.addView(view)
                    // Everything that is not income counts as an expense
                    currentSum += (if (budget.balanceType == BalanceType.BT_INCOME) 1 else -1) * (budget.amount * 100f).roundToLong()
                }
            }

            // The total is in hundredths, for example income 12.5 adds 1250 and expense 3.25
            // subtracts 325, giving 925.
            adapter.setupSumTextView(context, binding.tvSumValue, currentSum)
            binding.tvMonth.text = item.month.toString()
            binding.tvSumMonth.text = context.getString(R.string.sum_month, item.month.toString())
        }

    }

    /**
     * Same build as BalanceMonthItem's holder, except that text and icons are white and tvMonth is
     * not set; both holders share one viewPool, so rows move freely between the two card kinds.
     */
    private class BalanceNextMonthViewHolder(
        val adapter: BalanceOverviewAdapterV2,
        itemView: View
    ) :
        GenericViewHolder<BalanceNextMonthItem>(itemView) {

        val binding = ItemFutureBalanceListBinding.bind(itemView)

        override fun bind(item: BalanceNextMonthItem) {
            super.bind(item)

            // Returns the previous rows to the shared pool before rebuilding, for the same
            // reparenting reason as in the month holder.
            binding.llItemContainer.children.forEach { view ->
                adapter.viewPool.add(view)
            }
            binding.llItemContainer.removeAllViews()

            var currentSum: Long = 0
            item.balanceList?.let { list ->
                var currentGroupItem = ""
                // A separator is added whenever the date differs from the entry before it, so an
                // unsorted list repeats dates.
                list.forEach { budget ->

                    if (budget.date != currentGroupItem) {
                        currentGroupItem = budget.date

                        // removeAt hands back the pooled separator, which is then reused instead
                        // of inflating a new one.
                        val separatorView = adapter.viewPool.find { it.tag == TAG_SEPARATOR }
                            ?.let {
                                val index =
                                    adapter.viewPool.indexOf(adapter.viewPool.find { it.tag == TAG_SEPARATOR })
                                adapter.viewPool.removeAt(index)
                            } ?: run {
                            val view = LayoutInflater.from(context)
                                .inflate(
                                    R.layout.item_separator_balance_list,
                                    binding.root,
                                    false
                                )
                            view.tag = TAG_SEPARATOR
                            view
                        }
                        binding.llItemContainer.addView(separatorView)
                    }

                    // Entry rows come from the pool by TAG_BALANCE; when none are left, one is
                    // inflated and tagged so it can be pooled later.
                    val view = adapter.viewPool.find { it.tag == TAG_BALANCE }?.let {
                        val index =
                            adapter.viewPool.indexOf(adapter.viewPool.find { it.tag == TAG_BALANCE })
                        adapter.viewPool.removeAt(index)
                    } ?: run {
                        val view = LayoutInflater.from(context)
                            .inflate(
                                R.layout.item_inner_balance_list,
                                binding.root,
                                false
                            )
                        view.tag = TAG_BALANCE
                        view
                    }

                    // Replaced on each bind so a reused row reports its current entry to the
                    // listener.
                    view.setOnClickListener {
                        adapter.balanceListAdapterInterface?.onBalanceClicked(budget)
                    }

                    // Only income and expense set the icon and amount colour; any other type keeps
                    // what the reused row last showed.
                    when (budget.balanceType) {
                        BalanceType.BT_INCOME -> {
                            val drawable = context.resources.getIdentifier(
                                Core.icons_income[budget.category.icon], "drawable", Utils.PACKAGE_NAME
                            )
                            view.findViewById<AppCompatImageView>(R.id.ivIcon)
                                .setImageResource(drawable)
                            view.findViewById<TextView>(R.id.tvAmount).setTextColor(
                                context.resources.getColor(R.color.positive_green)
                            )
                        }
                        BalanceType.BT_EXPENSE -> {
                            val drawable = context.resources.getIdentifier(
                                Core.icons_expense[budget.category.icon],
                                "drawable",
                                Utils.PACKAGE_NAME,
                            )
                            view.findViewById<AppCompatImageView>(R.id.ivIcon)
                                .setImageResource(drawable)
                            view.findViewById<TextView>(R.id.tvAmount).setTextColor(
                                context.resources.getColor(R.color.negative_red)
                            )
                        }
                        else -> {
                            // do nothing
                        }
                    }
                    view.findViewById<TextView>(R.id.tvName).text = budget.name
                    view.findViewById<TextView>(R.id.tvDate).text =
                        Utils.dateToShortString(budget.date)
                    view.findViewById<TextView>(R.id.tvAmount).text =
                        Utils.budgetAsStringWithSignCurrency(budget.balanceType, budget.amount)

                    // White overrides the dark grey a pooled row may carry from a month card, so
                    // the colours match this card's style.
                    val whiteColor = ResourcesCompat.getColor(context.resources, R.color.white, null)

                    view.findViewById<TextView>(R.id.tvName).setTextColor(whiteColor)
                    view.findViewById<TextView>(R.id.tvDate).setTextColor(whiteColor)
                    view.findViewById<AppCompatImageView>(R.id.ivIcon).setColorFilter(whiteColor)

                    binding.llItemContainer.addView(view)
                    // Everything that is not income counts as an expense
                    currentSum += (if (budget.balanceType == BalanceType.BT_INCOME) 1 else -1) * (budget.amount * 100f).roundToLong()
                }
            }

            // Unlike the month card, tvMonth is not filled here; only the sum and its caption are
            // set.
            adapter.setupSumTextView(context, binding.tvSumValue, currentSum)
            binding.tvSumMonth.text = context.getString(R.string.sum_month, item.month.toString())
        }
    }

    /**
     * Row that toggles the future months; its listener is set once in init, since it reads the
     * current state from the adapter and needs no item data.
     */
    internal class ShowFutureMonthsViewHolder(
        val adapter: BalanceOverviewAdapterV2,
        itemView: View
    ) :
        GenericViewHolder<OpenFutureMonthItem>(itemView) {
        val binding = ItemOpenFutureBalancesBinding.bind(itemView)
        /**
         * Flips the shared flag first, so the rotation target and the value passed to the listener
         * both reflect the new state.
         */
        val expandClickListener: (View) -> Unit = {
            adapter.futureBalancesExpanded = !adapter.futureBalancesExpanded
            binding.ivExpand.animate()
                .setDuration(ROTATION_DURATION)
                .rotation(if(adapter.futureBalancesExpanded) -ROTATION_ANGLE else ROTATION_ANGLE)
                .start()
            adapter.balanceListAdapterInterface?.onOpenFutureMonthClicked(adapter.futureBalancesExpanded)
        }

        /**
         * The arrow and the label both run the same listener, so tapping either one toggles.
         */
        init {
            binding.ivExpand.setOnClickListener(expandClickListener)
            binding.balancesOfFutureMonthLabel.setOnClickListener(expandClickListener)
        }

        /**
         * Sets the rotation directly without animation, so a recycled or newly bound row shows the
         * arrow matching futureBalancesExpanded.
         */
        override fun bind(item: OpenFutureMonthItem) {
            super.bind(item)

            binding.balancesOfFutureMonthLabel.text = context.getString(R.string.balances_future_month, Constants.MAXIMAL_FUTURE_MONTHS)
            binding.ivExpand.rotation = if (adapter.futureBalancesExpanded) -ROTATION_ANGLE else ROTATION_ANGLE
        }

    }

    /**
     * The sign picks the formatter type and colour, and the formatter gets the magnitude. For
     * example, -925 shows as an expense of 925 in red, and 0 counts as positive and shows green.
     */
    private fun setupSumTextView(context: Context, sumValue: TextView, sum: Long) {
        if (sum >= 0) {
            sumValue.text = Utils.budgetAsStringWithSignCurrency(BalanceType.BT_INCOME, abs(sum))
            sumValue.setTextColor(context.resources.getColor(R.color.positive_green))
        } else {
            sumValue.text = Utils.budgetAsStringWithSignCurrency(BalanceType.BT_EXPENSE, abs(sum))
            sumValue.setTextColor(context.resources.getColor(R.color.negative_red))
        }
    }

}
