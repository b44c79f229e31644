/*
 * Shows a four-digit PIN pad and returns to MainActivity once the user is verified. Each digit
 * button appends its label to the in-memory entry, and updateNumbers lights one indicator per
 * digit. At four digits it compares Utils.md5 of the entry with the stored PIN: a match opens
 * MainActivity marked validated and finishes, while a mismatch clears the entry with a shake and a
 * short vibration. The forgot-password dialog instead checks a typed answer against the stored
 * answer and, on a match, opens MainActivity with the forgotten flag set.
 */
package de.belsatia.meinbudget.core;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import de.belsatia.meinbudget.R;
import de.belsatia.meinbudget.model.UserSecurity;
import de.belsatia.meinbudget.utils.DataProtectionPreferences;
import de.belsatia.meinbudget.utils.Utils;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

public class PasswordCheckActivity extends Activity implements View.OnClickListener {

    private static final ScheduledExecutorService worker = Executors.newSingleThreadScheduledExecutor();
    /**
     * Account data read once in onCreate; it supplies the PIN value, question and answer that are
     * checked below.
     */
    UserSecurity security;
    DataProtectionPreferences dataProtectionPreferences;
    Button btnOne, btnTwo, btnThree, btnFour, btnFive, btnSix, btnSeven, btnEight, btnNine, btnZero, btnForgotPassword, btnDelete;
    Button firstNum, secondNum, thirdNum, forthNum;
    TextView tvSecurityQuestion;
    EditText edAnswer;
    Animation shake;

    /**
     * Digits typed so far; emptied in onCreate, on delete and on a wrong PIN, and checked by
     * updateNumbers as soon as it reaches four.
     */
    private String password;

    private static final String TAG = PasswordCheckActivity.class.getName();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        password = "";

        setContentView(R.layout.activity_password_check);

        dataProtectionPreferences = new DataProtectionPreferences(this);
        security = dataProtectionPreferences.getUserAccount();

        shake = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.shake);

        firstNum = findViewById(R.id.firstNum);
        secondNum = findViewById(R.id.secondNum);
        thirdNum = findViewById(R.id.thirdNum);
        forthNum = findViewById(R.id.forthNum);

        btnOne = findViewById(R.id.btnOne);
        btnTwo = findViewById(R.id.btnTwo);
        btnThree = findViewById(R.id.btnThree);
        btnFour = findViewById(R.id.btnFour);
        btnFive = findViewById(R.id.btnFive);
        btnSix = findViewById(R.id.btnSix);
        btnSeven = findViewById(R.id.btnSeven);
        btnEight = findViewById(R.id.btnEight);
        btnNine = findViewById(R.id.btnNine);
        btnZero = findViewById(R.id.btnZero);

        btnForgotPassword = findViewById(R.id.btnForgotPassword);
        btnDelete = findViewById(R.id.btnDelete);

        btnOne.setOnClickListener(this);
        btnTwo.setOnClickListener(this);
        btnThree.setOnClickListener(this);
        btnFour.setOnClickListener(this);
        btnFive.setOnClickListener(this);
        btnSix.setOnClickListener(this);
        btnSeven.setOnClickListener(this);
        btnEight.setOnClickListener(this);
        btnNine.setOnClickListener(this);
        btnZero.setOnClickListener(this);

        // Delete clears the whole entry, not just the last digit.
        btnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                password = "";
                updateNumbers();
            }
        });

        btnForgotPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Show forgot Password AlertDialog
                AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(PasswordCheckActivity.this);
                dialogBuilder.setPositiveButton(R.string.dialog_ok, null).
                        setNegativeButton(R.string.dialog_cancel, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                // Cancel clears the answer and its error; edAnswer is assigned
                                // further down, but before the dialog can be tapped.
                                edAnswer.setError(null);
                                edAnswer.setText(null);
                            }
                        });
                View dialogView = getLayoutInflater().inflate(R.layout.dialog_forgot_password, null);
                // Not cancelable, so only OK with a correct answer or Cancel closes it.
                dialogBuilder.setCancelable(false);
                dialogBuilder.setView(dialogView);
                final AlertDialog alertDialog = dialogBuilder.create();
                alertDialog.show();

                // Set new listener to positive dialog button in order to prevent closing of dialog when text is not validated
                alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Check if input equals the answer
                        if (edAnswer.getText().toString().equals(security.getAnswer())) {
                            moveToHome(true);
                            alertDialog.dismiss();
                        } else {
                            edAnswer.setError(getString(R.string.wrong_answer));
                        }
                    }
                });

                // find views...
                tvSecurityQuestion = dialogView.findViewById(R.id.tvSecurityQuestion);
                edAnswer = dialogView.findViewById(R.id.edAnswer);
                edAnswer.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View v, boolean hasFocus) {
                        if (hasFocus) {
                            // Forces the soft keyboard open while the answer field has focus.
                            alertDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
                        }
                    }
                });
                // Adds a question mark only when the stored question contains none, so "First
                // school" becomes "First school?".
                tvSecurityQuestion.setText(security.getQuestion() + (!security.getQuestion().contains("?") ? "?" : ""));
            }
        });
    }

    private void moveToHome(boolean passwordForgotten) {
        Intent intent = new Intent(this, MainActivity.class);
        // Both extras are always set, so the new MainActivity sees validated true and skips the
        // lock, and the forgotten flag decides whether it opens DataProtectionFragment.
        intent.putExtra(MainActivity.EXTRA_PASSWORD_VALIDATED, true);
        intent.putExtra(MainActivity.EXTRA_PASSWORD_FORGOTEN, passwordForgotten);
        startActivity(intent);
        finish();
    }

    @Override
    public void onClick(View v) {
        // Registered only on the ten digit buttons, so the cast holds and each button's label is
        // the digit appended.
        Button b = (Button) v;
        password += b.getText();
        updateNumbers();
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Zero makes MainActivity treat its next resume like an expired grace period, so the PIN
        // is asked again if protection is on and the intent is not validated.
        MainActivity.ON_STOP_TIME = 0;
    }

    private void updateNumbers() {
        // All four indicators are switched off first, then switched on for as many digits as
        // entered; two digits enables firstNum and secondNum.
        firstNum.setEnabled(false);
        secondNum.setEnabled(false);
        thirdNum.setEnabled(false);
        forthNum.setEnabled(false);

        switch (password.length()) {
            case 0:
                break;
            case 1:
                firstNum.setEnabled(true);
                break;
            case 2:
                firstNum.setEnabled(true);
                secondNum.setEnabled(true);
                break;
            case 3:
                firstNum.setEnabled(true);
                secondNum.setEnabled(true);
                thirdNum.setEnabled(true);
                break;
            case 4:
                firstNum.setEnabled(true);
                secondNum.setEnabled(true);
                thirdNum.setEnabled(true);
                forthNum.setEnabled(true);
                break;
        }

        if (password.length() == 4) {

            if (Utils.md5(password).equals(security.getPin())) {
                moveToHome(false);
            } else {
                // The entry is emptied at once while the indicators still show four digits; the
                // call 50 ms later runs with the entry empty and switches them all off.
                password = "";
                RelativeLayout container = findViewById(R.id.container);
                container.startAnimation(shake);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        updateNumbers();
                    }
                }, 50);

                // Vibrate unless the ringer is silent
                AudioManager audio = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

                // Vibrates for 50 ms in vibrate and normal ringer modes; silent mode gets only the
                // shake.
                switch (audio.getRingerMode()) {
                    case AudioManager.RINGER_MODE_VIBRATE:
                    case AudioManager.RINGER_MODE_NORMAL:
                        final Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
                        vibrator.vibrate(50);
                        break;
                }
            }
        }
    }
}
