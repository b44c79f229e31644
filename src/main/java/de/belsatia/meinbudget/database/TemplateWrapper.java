/*
 * Holds a preset name, amount, category and balance type for adding an income or expense quickly.
 * Templates sort by name.
 */
package de.belsatia.meinbudget.database;

import java.io.Serializable;

/**
 *  Wrapper class for a template item for quickly adding incomes or expenses.
 *
 */

public class TemplateWrapper implements Serializable, Comparable<TemplateWrapper>
{
    private int mID = -1;
    private String mName = null;
    private float mAmount = 0.f;
    private CategoryWrapper mCategory = null;
    private BalanceType mBalanceType;

    public TemplateWrapper(int id, String name, float amount, CategoryWrapper category, BalanceType type)
    {
        mID = id;
        mName = name;
        mAmount = amount;
        mCategory = category;
        mBalanceType = type;
    }

    public int getID()
    {
        return mID;
    }

    public String getName()
    {
        return mName;
    }

    public float getAmount()
    {
        return mAmount;
    }

    public CategoryWrapper getCategory()
    {
        return mCategory;
    }

    public BalanceType getBalanceType()
    {
        return mBalanceType;
    }

    /**
     * Unlike CategoryWrapper, this comparison is case-sensitive. "Zoo" sorts before "bus" because
     * uppercase letters have lower char codes. A null name in this object throws
     * NullPointerException.
     */
    @Override
    public int compareTo(TemplateWrapper other)
    {
        return mName.compareTo(other.getName());
    }
}
