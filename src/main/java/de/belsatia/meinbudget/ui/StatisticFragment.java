/*
 * Shows statistics in two tabs, a year balance and a history, and refreshes the shown data
 * whenever the screen resumes. When each child page is created, it hands a refresh listener back
 * through a callback that stores it in statisticRefreshListener. onResume calls updateData on that
 * stored listener.
 */
package de.belsatia.meinbudget.ui;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import de.belsatia.meinbudget.R;
import de.belsatia.meinbudget.interfaces.IStatisticRefreshListener;

public class StatisticFragment extends BaseFragment {

    private ViewPager2 viewPager;
    /**
     * Shared by both pages: whichever page last passed its listener overwrites the other's. It
     * stays null until a page has done so, which onResume checks.
     */
    private IStatisticRefreshListener statisticRefreshListener;

    public static StatisticFragment newInstance() {
        Bundle args = new Bundle();

        StatisticFragment fragment = new StatisticFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onResume() {
        super.onResume();

        if (statisticRefreshListener != null)
            statisticRefreshListener.updateData();
    }

    @Override
    void setup(View view, Bundle savedInstanceState) {
        viewPager = view.findViewById(R.id.viewPager);
        viewPager.setAdapter(new StatisticFragmentAdapter(this));
        TabLayout tabLayout = view.findViewById(R.id.tabLayout);

        new TabLayoutMediator(tabLayout, viewPager, new TabLayoutMediator.TabConfigurationStrategy() {
            @Override
            public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
                switch (position) {
                    default:
                    case 0:
                        tab.setText(getString(R.string.year_balance));
                        break;
                    case 1:
                        tab.setText(getString(R.string.graph_title));
                        break;
                }
            }
        }).attach();
    }

    @Override
    int getLayoutResId() {
        // Reuses the settings layout, which provides the viewPager and tabLayout IDs looked up in
        // setup.
        return R.layout.content_settings;
    }

    private class StatisticFragmentAdapter extends FragmentStateAdapter {
        private StatisticFragmentAdapter(Fragment fragment) {
            super(fragment);
        }

        @Override
        public Fragment createFragment(int position) {
            switch (position) {
                default:
                case 0:
                    // Position 0, and any unexpected position, gives the year balance page.
                    return StatisticsYearBalanceFragment.newInstance(listener -> statisticRefreshListener = listener);
                case 1:
                    return StatisticsHistoryFragment.newInstance(listener -> statisticRefreshListener = listener);
            }
        }

        @Override
        public int getItemCount() {
            return 2;
        }
    }
}
