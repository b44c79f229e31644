package de.belsatia.meinbudget.ui;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import de.belsatia.meinbudget.core.DrawerActivity;
import de.belsatia.meinbudget.core.FragmentManagerHelper;

/**
 * Base of all screens: inflates getLayoutResId and hands the view to setup, adds the menu of
 * getMenuId when requestOptionMenu is set, and gives access to navigation and the drawer.
 * getLayoutResId and setup are package-private, so the subclasses live in this package.
 */
public abstract class BaseFragment extends Fragment {

    /**
     * Works on the activity's FragmentManager (R.id.content), also for fragments inside a
     * ViewPager2 page. Set before setup runs.
     */
    protected FragmentManagerHelper mFragmentHelper;

    /**
     * Set in the subclass's constructor to show the menu of getMenuId.
     */
    protected boolean requestOptionMenu = false;

    abstract int getLayoutResId();

    /**
     * Called from onCreateView, after onCreate, each time the view is created anew.
     */
    abstract void setup(View v, Bundle savedInstanceState);

    /**
     * The menu added while this fragment is shown, 0 for none.
     */
    public int getMenuId() {
        return 0;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(requestOptionMenu);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutResId(), container, false);
        mFragmentHelper = new FragmentManagerHelper(requireActivity());
        setup(view, savedInstanceState);
        return view;
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        if (getMenuId() != 0) {
            inflater.inflate(getMenuId(), menu);
        }
        super.onCreateOptionsMenu(menu, inflater);
    }

    /**
     * Locks or unlocks the drawer of the DrawerActivity this fragment is shown in.
     */
    protected void setDrawerEnabled(boolean enable, boolean animation) {
        if (getActivity() instanceof DrawerActivity) {
            ((DrawerActivity) getActivity()).setDrawerEnabled(enable, animation);
        }
    }

    /**
     * Called by BaseActivity when this fragment is on top of the back stack. The default goes
     * back to the previous fragment.
     */
    public void onBackPressed() {
        mFragmentHelper.openLastFragment();
    }

    /**
     * Asks the user to rate the app; "Bewerten" opens the app's page in the store app. The dialog
     * belongs to the activity, as callers usually close this fragment right after.
     */
    protected void showRateDialog() {
        final Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle("App bewerten")
                .setMessage("Gefällt Ihnen die App? Dann freuen wir uns über Ihre Bewertung im Store.")
                .setPositiveButton("Bewerten", (dialog, which) -> {
                    try {
                        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName())));
                    } catch (ActivityNotFoundException e) {
                        // no store app on this device
                    }
                })
                .setNegativeButton("Später", null)
                .create()
                .show();
    }
}
