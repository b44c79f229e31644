/*
 * Asks the receiver to replace a fragment, given a View.
 */
package de.belsatia.meinbudget.interfaces;

import android.view.View;

public interface IReplaceFragmentListener {
    void replaceFragment(View view);
}
