/*
 * Signals that the add action was selected from a menu.
 */
package de.belsatia.meinbudget.interfaces;

public interface IMenuSelectedListener {
    void onAdd();
}
