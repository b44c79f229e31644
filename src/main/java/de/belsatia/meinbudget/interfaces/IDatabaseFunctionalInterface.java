/*
 * Functional interface for a database action that returns no result.
 */
package de.belsatia.meinbudget.interfaces;

@FunctionalInterface
public interface IDatabaseFunctionalInterface {
    void execute();
}
