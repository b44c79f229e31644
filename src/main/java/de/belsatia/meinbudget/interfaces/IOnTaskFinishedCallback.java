/*
 * Generic callback with no arguments for when a task finishes.
 */
package de.belsatia.meinbudget.interfaces;

public interface IOnTaskFinishedCallback {
    void onFinished();
}
