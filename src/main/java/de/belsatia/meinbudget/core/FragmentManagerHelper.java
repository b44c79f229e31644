/*
 * Wraps the activity's FragmentManager so that every add or replace is committed with a fresh
 * numeric tag that also serves as its back stack entry name. The counter and the home tag are
 * static, so they are shared by all instances and keep counting across activities. Marking a
 * transaction as home lets backToHome pop straight back to that entry later.
 */
package de.belsatia.meinbudget.core;

import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import de.belsatia.meinbudget.R;

public class FragmentManagerHelper {
    private static final String NAME_HOME = "name.home";
    private FragmentManager mFragmentManager;
    /**
     * Incremented after each transaction, so the first tag is "0", then "1" and so on; it is never
     * reset.
     */
    private static int FRAG_ID = 0;
    private static String home_tag;

    public FragmentManagerHelper(FragmentActivity activity){
        mFragmentManager = activity.getSupportFragmentManager();
    }

    public void replaceFragment(Fragment fragment) {
        replaceFragment(fragment, false);
    }
    public void replaceFragment(Fragment fragment, boolean isHome){
        String tag = String.valueOf(FRAG_ID);
        final FragmentTransaction ft = mFragmentManager.beginTransaction();
        // Fragments go into the R.id.content container; the three-argument overload takes the
        // container id instead.
        ft.replace(R.id.content, fragment, tag);
        // The tag doubles as the back stack name, which backToHome relies on to find the home
        // entry.
        ft.addToBackStack(tag);
        ft.commit();
        if(isHome){
            home_tag = tag;
        }
        FRAG_ID++;
    }
    public void replaceFragment(Fragment fragment, boolean isHome, int layout){
        String tag = String.valueOf(FRAG_ID);
        final FragmentTransaction ft = mFragmentManager.beginTransaction();
        ft.replace(layout, fragment, tag);
        ft.addToBackStack(tag);
        ft.commit();
        if(isHome){
            home_tag = tag;
        }
        FRAG_ID++;
    }

    public void addFragment(Fragment fragment){
        addFragment(fragment, false);
    }
    public void addFragment(Fragment fragment, boolean isHome){
        String tag = String.valueOf(FRAG_ID);
        final FragmentTransaction ft = mFragmentManager.beginTransaction();
        ft.add(R.id.content, fragment, tag);
        ft.addToBackStack(tag);
        ft.commit();

        if(isHome){
            home_tag = tag;
        }
        FRAG_ID++;
    }

    public void openLastFragment(){
        mFragmentManager.popBackStack();
    }

    public void backToHome() {
        if(!TextUtils.isEmpty(home_tag)) {
            // Flag 0 pops everything above the home entry but keeps the home entry itself; with no
            // home tag recorded, only the top entry is popped.
            mFragmentManager.popBackStack(home_tag, 0);
        } else {
            openLastFragment();
        }
    }

    public int getBackStackCount() { return mFragmentManager.getBackStackEntryCount(); }
}
