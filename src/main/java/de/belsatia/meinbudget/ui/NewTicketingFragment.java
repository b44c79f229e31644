/*
 * Shows a form for booking an amount against one saving goal, whose icon, name and monthly rate
 * head the form. newInstance puts the goal in the arguments, and setup reads it back, fills the
 * header views and installs a watcher that rewrites the amount field as "+N €" while keeping
 * mCurrentAmount in step. Save runs checkValues, then the view model's addTicketing; its callback
 * shows the rate dialog, notifies the listener and returns to the previous fragment. The date
 * button opens a picker, and setCurrentDate stores a chosen date and relabels the button.
 */
package de.belsatia.meinbudget.ui;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.lifecycle.ViewModelProvider;

import de.belsatia.meinbudget.R;
import de.belsatia.meinbudget.database.SavingGoalWrapper;
import de.belsatia.meinbudget.interfaces.IBalancesChangedListener;
import de.belsatia.meinbudget.ui.dialogs.TicketingDatePickerDialogFragment;
import de.belsatia.meinbudget.utils.Constants;
import de.belsatia.meinbudget.utils.Utils;
import de.belsatia.meinbudget.viewmodels.SavingGoalsFragmentViewModel;

public class NewTicketingFragment extends BaseFragment
{
  /**
   * Bundle key used by newInstance to store the goal and by setup to read it back.
   */
  public static final String ARG_SAVINGGOAL = "arg.savinggoal";
  private static final String TAG = NewTicketingFragment.class.getName();
  /**
   * Kept only in this field rather than in the arguments; it is called after a ticketing has been
   * added.
   */
  private IBalancesChangedListener listener;
  /**
   * Whole number built from the digits in the amount field; zero makes checkValues refuse to save.
   */
  protected long mCurrentAmount;
  /**
   * Starts as today's date, is replaced by setCurrentDate and is passed to addTicketing.
   */
  protected String mCurrentDate;
  private SavingGoalsFragmentViewModel mViewModel;
  Button btnDate;
  Button btnSave;
  AppCompatImageView ivLogo;
  SavingGoalWrapper savinggoal;
  EditText tvAmount;
  TextView tvNominalRate;
  TextView tvTitleSavingGoal;

  public static NewTicketingFragment newInstance(SavingGoalWrapper savinggoal, IBalancesChangedListener listener)
  {
    Bundle args = new Bundle();
    args.putSerializable(ARG_SAVINGGOAL, savinggoal);
    NewTicketingFragment fragment = new NewTicketingFragment();
    fragment.setArguments(args);
    fragment.listener = listener;
    return fragment;
  }

  int getLayoutResId()
  {
    return R.layout.fragment_new_ticketing;
  }

  void setup(View rootView, Bundle savedInstanceState)
  {
    mViewModel = new ViewModelProvider( this ).get( SavingGoalsFragmentViewModel.class );

    if (getArguments() != null)
    {
      this.savinggoal = (SavingGoalWrapper) getArguments().getSerializable(ARG_SAVINGGOAL);
    }
    this.mCurrentDate = Utils.getCurrentDate();
    this.btnDate = (Button) rootView.findViewById(R.id.btnDate);
    this.ivLogo = (AppCompatImageView) rootView.findViewById(R.id.ivLogo);
    this.tvTitleSavingGoal = (TextView) rootView.findViewById(R.id.tvTitleSavingGoal);
    this.tvNominalRate = (TextView) rootView.findViewById(R.id.tvNominalRate);
    this.tvAmount = (EditText) rootView.findViewById(R.id.new_ticketing_amount);
    this.btnSave = (Button) rootView.findViewById(R.id.btnSaveTicketing);
    // The category's icon name is resolved to a drawable id inside the app package.
    int imageResource = getResources().getIdentifier(this.savinggoal.getmCategory().getIcon(), "drawable", Utils.PACKAGE_NAME);
    this.ivLogo.setImageDrawable(getResources().getDrawable(imageResource));
    this.btnDate.setText(Utils.dateToString(this.mCurrentDate));
    this.tvTitleSavingGoal.setText(this.savinggoal.getmName());
    this.tvNominalRate.setText(getString(R.string.savinggoal_nominal_rate, Utils.budgetAsString(this.savinggoal.getmMonthlyAmount())));
    this.tvAmount.addTextChangedListener(new TextWatcher() {
      // Holds the text the watcher itself last wrote, so that text is recognised and not parsed
      // again.
      private String current = "";

      public void beforeTextChanged(CharSequence s, int i, int i1, int i2)
      {
      }

      public void onTextChanged(CharSequence s, int i, int i1, int i2)
      {
        long parsed;
        if (!s.toString().equals(this.current))
        {
          // The watcher is detached while it calls setText so its own update does not re-enter
          // this method.
          NewTicketingFragment.this.tvAmount.removeTextChangedListener(this);
          // Signs, separators, euro sign and spaces are removed so only digits remain; typing 5
          // into "+12 €" gives "+125 €", which becomes "125" and parses to 125.
          String cleanString = s.toString().replaceAll("[-+,.€ ]", "");
          // More than fifteen digits keep the last amount, as in the entry form.
          if (cleanString.length() > Constants.MAXIMAL_AMOUNT_DIGITS)
          {
            parsed = NewTicketingFragment.this.mCurrentAmount;
          }
          else if (!cleanString.isEmpty())
          {
            parsed = Long.parseLong(cleanString);
          }
          else
          {
            // An empty field, for example after deleting every digit, counts as 0 and shows "+0
            // €".
            parsed = 0;
          }
          NewTicketingFragment.this.mCurrentAmount = parsed;
          String formatted = "+" + parsed + " €";
          this.current = formatted;
          NewTicketingFragment.this.tvAmount.setText(formatted);
          // Puts the cursor before the trailing " €"; for "+125 €" (length 6) the selection is 4,
          // right after the 5.
          NewTicketingFragment.this.tvAmount.setSelection(formatted.length() - 2);
          NewTicketingFragment.this.tvAmount.addTextChangedListener(this);
        }
      }

      public void afterTextChanged(Editable editable)
      {
      }
    });

    // The watcher is added before this prefill, so this setText goes through it and sets
    // mCurrentAmount to the monthly amount, with the fraction cut off; with the opposite order,
    // mCurrentAmount would stay 0.
    this.tvAmount.setText("" + (long) this.savinggoal.getmMonthlyAmount());
    this.btnDate.setOnClickListener(new View.OnClickListener() {
      public void onClick(View view)
      {
        NewTicketingFragment.this.btnDateOnClick(view);
      }
    });
    this.btnSave.setOnClickListener(new View.OnClickListener() {
      public void onClick(View view)
      {
        NewTicketingFragment.this.addNewTicketing();
      }
    });
  }

  public void onBackPressed()
  {
    Utils.closeKeyboard(getActivity());
    this.mFragmentHelper.openLastFragment();
  }

  protected void addNewTicketing()
  {
    Log.d(TAG, "addNewTicketing()");
    // With a zero amount nothing is saved and checkValues has already shown its dialog.
    if (checkValues())
    {
      String description = savinggoal.getmName();

      // The goal's name becomes the description, and its id links the ticketing to the goal; the
      // callback runs only after the add completes, and the listener may be null.
      mViewModel.addTicketing( getActivity(), description, mCurrentDate, mCurrentAmount, savinggoal.getmID(), ignored -> {
        showRateDialog();
        if (listener != null)
          listener.onBalancesChanged();

        Utils.closeKeyboard( getActivity() );
        mFragmentHelper.openLastFragment();
      } );
    }
  }

  protected boolean checkValues()
  {
    Log.d(TAG, "checkValues()");
    Log.d(TAG, "checkValues: " + this.savinggoal.getmName() + "," + this.mCurrentAmount);
    // Only zero is rejected, and the watcher cannot yield a negative value because it strips '-'.
    if (this.mCurrentAmount != 0)
    {
      return true;
    }
    AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();
    alertDialog.setTitle(getString(R.string.new_balance_dialog_missing_infos));
    alertDialog.setMessage("Bitte geben Sie einen Betrag ein");
    alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.ok), new DialogInterface.OnClickListener() {
      public void onClick(DialogInterface dialog, int which)
      {
        dialog.dismiss();
      }
    });
    alertDialog.show();
    return false;
  }

  private void displayAmount()
  {
    Log.d(TAG, "displayAmount()");
    if (this.tvAmount != null)
    {
      // Because the watcher is attached, this setText is parsed again and reformatted as "+N €".
      this.tvAmount.setText(Utils.budgetAsString(this.mCurrentAmount));
    }
  }

  protected void btnDateOnClick(View view)
  {
    Log.d(TAG, "btnDateOnClick(" + view + ")");
    // The picker starts at the date held in mCurrentDate and is shown through the child fragment
    // manager.
    TicketingDatePickerDialogFragment fragment = TicketingDatePickerDialogFragment.newInstance(this.mCurrentDate);
    fragment.show(getChildFragmentManager(), "datepicker");
  }

  public void setCurrentDate(int year, int month, int day)
  {
    // The year, month and day are passed to Utils.toDate unchanged, and the button shows the new
    // date.
    this.mCurrentDate = Utils.toDate(year, month, day);
    this.btnDate.setText(Utils.dateToString(this.mCurrentDate));
  }
}
