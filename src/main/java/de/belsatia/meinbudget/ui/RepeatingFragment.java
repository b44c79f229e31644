package de.belsatia.meinbudget.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;

import de.belsatia.meinbudget.R;
import de.belsatia.meinbudget.core.DrawerActivity;
import de.belsatia.meinbudget.database.BalanceType;
import de.belsatia.meinbudget.database.BalanceWrapper;
import de.belsatia.meinbudget.interfaces.IBalancesChangedListener;
import de.belsatia.meinbudget.interfaces.ISettingsListAdapterListener;
import de.belsatia.meinbudget.ui.adapter.RepeatingAdapter;
import de.belsatia.meinbudget.viewmodels.RepeatingFragmentViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * Verwaltet wiederholfende Einträge.
 */
public class RepeatingFragment
    extends BaseFragment
{
  public static final String ARGS_BALANCETYPE = "args.balancetype";
  private static final String TAG = RepeatingFragment.class.getName();
  private TextView btnAddItem;
  private ListView listViewRepeating;
  private BalanceType mBalanceType;
  private List<BalanceWrapper> mRepeating;
  private RepeatingFragmentViewModel mViewModel;
  private RepeatingAdapter repeatingAdapter;

  /**
   * Factory Method. Erzeugt eine neue Instanz von RepeatingFragment.
   *
   * @param type Typ (<code>BalanceType.BT_INCOME</code> oder <code>BalanceType.BT_EXPENSE</code> )
   *
   * @return Instanz von RepeatingFragment
   */
  public static RepeatingFragment newInstance(BalanceType type)
  {
    Bundle args = new Bundle();
    args.putSerializable(ARGS_BALANCETYPE, type);
    RepeatingFragment fragment = new RepeatingFragment();
    fragment.setArguments(args);
    return fragment;
  }

  int getLayoutResId()
  {
    return R.layout.fragment_settings_listview;
  }

  /**
   * Bereitet den Fragment für die Verwendung vor:
   * <ul>
   * <li>Lesen der übergebenen Argumenten (Balances-Typ)</li>
   * <li>Referenz der UI-Elementen speichern</li>
   * <li>Adapter zum Anzeigen der Elemente erzeugen</li>
   * <li>Hinzufügen-Button Text abhäng von Balances-Typ anpassen (neue Einnahme / ein Ausgabe)</li>
   * <li>Liste with alle wiederholt werden Einträgen füllen</li>
   * </ul>
   *
   * @param rootView virtuelle Aneicht (gleich des Wurzelelements im Layout)
   * @param savedInstanceState <code>Bundle</code> gespeichert Werte für Wiedeerstellung
   */
  void setup(View rootView, Bundle savedInstanceState)
  {
    this.mViewModel = new ViewModelProvider(this).get(RepeatingFragmentViewModel.class);
    this.mViewModel.init(getActivity());
    // There is no null check, so the fragment must be created through newInstance, which always
    // sets the arguments.
    this.mBalanceType = (BalanceType) getArguments().getSerializable(ARGS_BALANCETYPE);
    this.btnAddItem = (TextView) rootView.findViewById(R.id.btnAddItem);
    // The adapter starts empty. updateList fills it later through the view model callback.
    this.repeatingAdapter = new RepeatingAdapter(requireContext(), new ArrayList<BalanceWrapper>(),
        new ISettingsListAdapterListener()
    {
      public void onItemClicked(BalanceWrapper balance)
      {
        RepeatingFragment.this.editRepeating(balance);
      }

      public void onDelete(BalanceType balanceType, final int id)
      {
        // Deletion goes through the view model by type and id, and then the list is reloaded
        // instead of being changed locally.
        mViewModel.removeBalance( balanceType, id, result -> updateList() );
      }
    }
    );
    this.listViewRepeating = (ListView) rootView.findViewById(R.id.listView);
    this.listViewRepeating.setAdapter(this.repeatingAdapter);
    // Any type other than BT_INCOME gets the expense text and red colour.
    if (this.mBalanceType == BalanceType.BT_INCOME)
    {
      this.btnAddItem.setText( R.string.add_repeating_income );
      this.btnAddItem.setTextColor( ContextCompat.getColor( getContext(), R.color.positive_green ) );
    }
    else
    {
      this.btnAddItem.setText( R.string.add_repeating_expense );
      this.btnAddItem.setTextColor( ContextCompat.getColor( getContext(), R.color.negative_red ) );
    }
    this.btnAddItem.setOnClickListener(new View.OnClickListener()
    {
      public void onClick(View view)
      {
        RepeatingFragment.this.addNewRepeating();
      }
    }
    );
    updateList();
  }

  /**
   * Replaces mRepeating with the query result and passes it to the adapter.
   */
  private void updateList() {
    mViewModel.queryRepeatingBalances( mBalanceType, repeating -> {
      this.mRepeating = repeating;
      this.repeatingAdapter.updateData( this.mRepeating );
    } );
  }

  private void addNewRepeating() {
    // After a save, the listener reloads this list and refreshes the overview. The cast requires
    // the hosting activity to be a DrawerActivity, otherwise it throws ClassCastException.
    mFragmentHelper.replaceFragment(
        NewRepeatingFragment.newInstance(mBalanceType, 1, new IBalancesChangedListener()
        {
          public void onBalancesChanged()
          {
            RepeatingFragment.this.updateList();
            ((DrawerActivity) RepeatingFragment.this.getActivity()).refreshOverview();
          }
        }
        ),
        false, R.id.container );
  }

  private void editRepeating(BalanceWrapper repeatingBalance) {
    // Editing passes the entry's own repeating interval and uses the same refresh as adding.
    mFragmentHelper.replaceFragment(
        EditRepeatingFragment.newInstance(repeatingBalance, repeatingBalance.getRepeatingInterval(), new IBalancesChangedListener()
        {
          public void onBalancesChanged()
          {
            RepeatingFragment.this.updateList();
            ((DrawerActivity) RepeatingFragment.this.getActivity()).refreshOverview();
          }
        }
        ),
        false, R.id.container );
  }
}
