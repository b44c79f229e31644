/*
 * Generic callback that receives the result T of a database call.
 */
package de.belsatia.meinbudget.interfaces;

public interface IDatabaseCallback<T> {
    void onDatabaseCallExecuted(T result);
}
