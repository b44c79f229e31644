/*
 * Serves the saving-goals screen, keeping form state for a goal (category, date, current amount,
 * monthly amount) and wrapping database calls for goals, balances and ticketings. No Activity is
 * stored, so each asynchronous method takes one and passes it to Core. Ticketing lookups and sums
 * run synchronously on the caller. removeSavingGoalAndTicketings and getAllTicketingSums combine
 * synchronous and asynchronous calls.
 */
package de.belsatia.meinbudget.viewmodels;

import android.app.Activity;
import android.app.Application;

import de.belsatia.meinbudget.core.Core;
import de.belsatia.meinbudget.database.BalanceType;
import de.belsatia.meinbudget.database.BalanceWrapper;
import de.belsatia.meinbudget.database.CategoryWrapper;
import de.belsatia.meinbudget.database.SavingGoalWrapper;
import de.belsatia.meinbudget.database.TicketingWrapper;
import de.belsatia.meinbudget.interfaces.IDatabaseCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SavingGoalsFragmentViewModel extends MeinBudgetViewModel{

    public SavingGoalsFragmentViewModel(Application application) { super(application);}

    public long getmCurrentAmount() {
        return mCurrentAmount;
    }

    public long getmAmountPerMonth() {
        return mAmountPerMonth;
    }


    public void setmCurrentAmount(long mCurrentAmount) {
        this.mCurrentAmount = mCurrentAmount;
    }

    public void setmAmountPerMonth(long mAmountPerMonth) {
        this.mAmountPerMonth = mAmountPerMonth;
    }

    /**
     * Starts at 0 until a category is chosen.
     */
    private int mCurrentCategory = 0;

    public int getmCurrentCategory() {
        return mCurrentCategory;
    }

    public String getmCurrentDate() {
        return mCurrentDate;
    }

    public List<CategoryWrapper> getmCategoryList() {
        return mCategoryList;
    }

    public void setmCurrentCategory(int mCurrentCategory) {
        this.mCurrentCategory = mCurrentCategory;
    }

    public void setmCurrentDate(String mCurrentDate) {
        this.mCurrentDate = mCurrentDate;
    }

    public void setmCategoryList(List<CategoryWrapper> mCategoryList) {
        this.mCategoryList = mCategoryList;
    }

    private String mCurrentDate;
    private List<CategoryWrapper> mCategoryList;
    private long mCurrentAmount;
    private long mAmountPerMonth;

    public  void getSavingGoals(Activity activity, IDatabaseCallback<List<SavingGoalWrapper>> callback){
        Core.callDBAsyncWithResult(activity,
                () -> mCore.getDatabase().queryAllSavingGoals(),
                callback);


    }

    public void queryAllCategories(Activity activity, IDatabaseCallback<List<CategoryWrapper>> callback){
        Core.callDBAsyncWithResult(activity, () -> mCore.getDatabase().queryAllCategories(BalanceType.BT_EXPENSE, true), callback);
    }

    public List<TicketingWrapper> queryTicketingsBySavingGoal(int goalId){
        return mCore.getDatabase().queryTicketingsBySavingGoal(goalId);
    }

    /**
     * Adds the ticketing amounts of one goal as floats. Ticketings of 10 and 15.5 give 25.5, and a
     * goal without ticketings gives 0.
     */
    public float getTicketingSumForSavingGoal(int goalId){
        float sum = 0;
        for (TicketingWrapper entry : queryTicketingsBySavingGoal(goalId)){
            sum += entry.getAmount();
        }
        return sum;
    }

    public void addTicketing(Activity activity, String title, String date, float amount, int balanceId, IDatabaseCallback callback){
        Core.callDBAsync(activity,
                () -> mCore.getDatabase().addTicketing(title, date, amount, balanceId),
                callback);
    }

    /**
     * The category ID is read inside the lambda from the standard category of BT_INCOME, whichever
     * balanceType is passed.
     */
    public void insertBalanceWithStandardCategory(Activity activity, BalanceType balanceType, String title, String date, float amount, IDatabaseCallback callback){
        Core.callDBAsync(activity,
                () -> mCore.getDatabase().insertBalance(balanceType, title, date, amount, (mCore.getDatabase().getStandardCategory(BalanceType.BT_INCOME).getID())),
                callback);
    }

    /**
     * Unlike the method above, callback here receives the Long that insertBalance returns.
     */
    public void insertBalance(Activity activity, BalanceType balanceType, String title, String date, float amount, int categoryId, IDatabaseCallback<Long> callback){
        Core.callDBAsyncWithResult(activity,
                () -> mCore.getDatabase().insertBalance(balanceType, title, date, amount, categoryId),
                callback);
    }

    public void removeBalance(Activity activity, BalanceType balanceType, int balanceId, IDatabaseCallback callback){
        Core.callDBAsync(activity,
                () -> mCore.getDatabase().removeBalance(balanceType, balanceId),
                callback);
    }

    public void queryBalancesWithID(Activity activity, BalanceType balanceType, int balanceId, IDatabaseCallback<BalanceWrapper> callback){
        Core.callDBAsyncWithResult(activity, () -> mCore.getDatabase().queryBalances(balanceType, balanceId), callback);
    }

    public void removeSavingGoal(Activity activity, int savingGoalId, IDatabaseCallback callback){
        Core.callDBAsync(activity, () -> mCore.getDatabase().removeSavingGoal(savingGoalId), callback);
    }

    /**
     * Reads the ticketing list synchronously, then removes each ticketing's linked expense balance
     * with a no-op callback. The goal itself is removed last, and only that removal reports to
     * callback.
     */
    public void removeSavingGoalAndTicketings(Activity activity, int goalId, IDatabaseCallback callback){
        for (TicketingWrapper entry : queryTicketingsBySavingGoal(goalId)){
            removeBalance(activity, BalanceType.BT_EXPENSE, entry.getBalanceId(), result -> {});
        }
        removeSavingGoal(activity, goalId, callback);
    }

    public void getAllTicketingSums(Activity activity, IDatabaseCallback<Map<Integer,Float>> callback){
        // Goals are loaded asynchronously. Inside that callback, each goal's ticketing sum is
        // computed synchronously and keyed by goal ID. An empty goal list gives an empty map, and
        // a repeated ID keeps its last sum.
        getSavingGoals(activity, result -> {
            Map<Integer, Float> ticketingSums = new HashMap<>();
            for (SavingGoalWrapper entry : result)
                ticketingSums.put(entry.getmID(), getTicketingSumForSavingGoal(entry.getmID()));
            callback.onDatabaseCallExecuted(ticketingSums);
        });
    }
}
