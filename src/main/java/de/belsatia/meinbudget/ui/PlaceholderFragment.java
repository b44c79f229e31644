package de.belsatia.meinbudget.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import de.belsatia.meinbudget.R;

/**
 * <p>
 * Zeigt einen Fragment mit einem Platzhalter-Nachricht
 */
public class PlaceholderFragment
    extends BaseFragment
{
  public static final String ARG_TITLE = "arg.title";
  private String title;
  private TextView tvTitle;


  /**
   * Factory Method. Erzeugt eine neue Instanz von PlaceholderFragment.
   *
   * @param title Titel, der angezeigt werden soll <code>String</code>
   *
   * @return Instanz von <code>PlaceholderFragment</code>
   */
  public static PlaceholderFragment newInstance(String title)
  {
    // The title is stored in the arguments bundle so the fragment can read it again after being
    // recreated.
    Bundle args = new Bundle();
    args.putString(ARG_TITLE, title);
    PlaceholderFragment fragment = new PlaceholderFragment();
    fragment.setArguments(args);
    return fragment;
  }

  int getLayoutResId()
  {
    return R.layout.fragment_placeholder;
  }

  /**
   * Bereitet den Fragment für die Verwendung vor:
   * <ul>
   * <li>Lesen der übergebenen Argumenten</li>
   * <li>Referenz der UI-Elementen speichern</li>
   * <li>Titel anzeigen</li>
   * </ul>
   *
   * @param rootView virtuelle Aneicht (gleich des Wurzelelements im Layout)
   * @param savedInstanceState <code>Bundle</code> gespeichert Werte für Wiedeerstellung
   */
  void setup(View rootView, Bundle savedInstanceState)
  {
    // Without arguments the title stays null and is passed to setText as it is.
    if (getArguments() != null)
    {
      this.title = getArguments().getString(ARG_TITLE);
    }
    this.tvTitle = (TextView) rootView.findViewById(R.id.tvTitle);
    this.tvTitle.setText(this.title);
  }
}
