/*
 * Marks whether a balance item or category counts as income or expense.
 */
package de.belsatia.meinbudget.database;

public enum BalanceType
{
    BT_INCOME,
    BT_EXPENSE
}
