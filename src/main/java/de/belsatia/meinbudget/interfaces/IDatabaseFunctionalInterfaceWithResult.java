/*
 * Functional interface for a database action that returns a T.
 */
package de.belsatia.meinbudget.interfaces;

@FunctionalInterface
public interface IDatabaseFunctionalInterfaceWithResult<T> {
    T execute();
}
