/*
 * Hosts a two-tab pager with income and expense tabs. Its pages list repeating balances, templates
 * or categories, depending on the type passed to newInstance. The type and the start tab travel in
 * the arguments Bundle. setup reads them, attaches the page adapter and lets TabLayoutMediator
 * label the tabs, and onResume moves the pager to the requested tab.
 */
package de.belsatia.meinbudget.ui;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import de.belsatia.meinbudget.R;
import de.belsatia.meinbudget.database.BalanceType;

import java.io.Serializable;

public class SettingsFragment extends BaseFragment {

    private static final String TAG = SettingsFragment.class.getName();
    /**
     * Argument keys for the page type and for the index of the tab shown first (0 for income, 1
     * for expenses).
     */
    public final static String ARGS_FRAGMENT = "args.fragment";
    public final static String ARGS_TAB_ID = "args.tabID";

    private ViewPager2 mViewPager;
    private SettingsFragmentType mFragmentType;
    private int tabID;

    public static SettingsFragment newInstance(SettingsFragmentType fragmentType, int tabID) {
        Bundle arg = new Bundle();
        arg.putSerializable(ARGS_FRAGMENT, fragmentType);
        arg.putInt(ARGS_TAB_ID, tabID);
        SettingsFragment fragment = new SettingsFragment();
        fragment.setArguments(arg);

        return fragment;
    }

    @Override
    void setup(View view, Bundle savedInstanceState) {
        mFragmentType = (SettingsFragmentType) getArguments().getSerializable(ARGS_FRAGMENT);
        tabID = getArguments().getInt(ARGS_TAB_ID);

        mViewPager = view.findViewById(R.id.viewPager);
        mViewPager.setAdapter(new ScreenSlidePagerAdapter(this));
        TabLayout tabLayout = view.findViewById(R.id.tabLayout);

        new TabLayoutMediator(tabLayout, mViewPager, new TabLayoutMediator.TabConfigurationStrategy() {
            @Override
            public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
                // Positions other than 0 and 1 fall through default into case 0 and get the income
                // label. createFragment uses the same order, so tab labels and pages match.
                switch (position) {
                    default:
                    case 0:
                        tab.setText(R.string.income);
                        break;
                    case 1:
                        tab.setText(R.string.expenses);
                        break;
                }
            }
        }).attach();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setDrawerEnabled(false, true);
    }

    @Override
    public void onResume() {
        super.onResume();

        // The switch is posted to the view's message queue instead of run at once, so it happens
        // after the work already queued for this resume. With tabID 1, the screen opens on the
        // expenses page each time it resumes.
        mViewPager.post(new Runnable() {
            @Override
            public void run() {
                mViewPager.setCurrentItem(tabID);
            }
        });
    }

    @Override
    public int getLayoutResId() {
        return R.layout.content_settings;
    }

    @Override
    public int getMenuId() {
        return 0;
    }

    /**
     * Chooses which list the two pages show; it is put in the arguments with putSerializable.
     */
    public enum SettingsFragmentType implements Serializable {
        REPEATING, TEMPLATE, CATEGORY
    }

    private class ScreenSlidePagerAdapter extends FragmentStateAdapter {
        private ScreenSlidePagerAdapter(Fragment fragment) {
            super(fragment);
        }

        @Override
        public Fragment createFragment(int position) {
            Log.d(TAG, "creating fragment for position: " + position);
            switch (position) {
                default:
                case 0:
                    switch (mFragmentType) {
                        case REPEATING:
                            return RepeatingFragment.newInstance(BalanceType.BT_INCOME);
                        case TEMPLATE:
                            return TemplatesFragment.newInstance(BalanceType.BT_INCOME);
                    }
                    return CategoriesFragment.newInstance(BalanceType.BT_INCOME);
                case 1:
                    switch (mFragmentType) {
                        case REPEATING:
                            return RepeatingFragment.newInstance(BalanceType.BT_EXPENSE);
                        case TEMPLATE:
                            return TemplatesFragment.newInstance(BalanceType.BT_EXPENSE);
                    }
                    return CategoriesFragment.newInstance(BalanceType.BT_EXPENSE);
            }
        }

        @Override
        public int getItemCount() {
            // Two pages, matching the income and expense cases in createFragment and the two tab
            // labels.
            return 2;
        }
    }
}
