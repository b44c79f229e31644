/*
 * Edits the protection settings: a PIN, a security question and an answer. These are kept in a
 * UserSecurity that DataProtectionPreferences stores, together with a flag for whether protection
 * is on. setup loads the stored record, or creates and saves a new one, then fills the fields and
 * attaches one FormWatcher per field. Each edit is written into the shared security object,
 * recolors that field's label and saves the record. Protection is switched off whenever the data
 * becomes incomplete. The toggle only stays on if checkData finds a PIN of length 4 plus a
 * non-empty question and answer. Otherwise the layout shakes, the device may vibrate and the
 * toggle unchecks itself.
 */
package de.belsatia.meinbudget.ui;

import android.content.Context;
import android.graphics.Color;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.constraintlayout.widget.ConstraintLayout;

import de.belsatia.meinbudget.R;
import de.belsatia.meinbudget.model.UserSecurity;
import de.belsatia.meinbudget.utils.DataProtectionPreferences;
import de.belsatia.meinbudget.utils.Utils;

public class DataProtectionFragment extends BaseFragment {
    
    TextView tvPinCode;
    TextView tvAnswer;
    TextView tvSecurityQuestion;
    EditText edPinCode;
    EditText edAnswer;
    EditText edSecurityQuestion;
    ToggleButton toggleProtection;
    UserSecurity security;
    DataProtectionPreferences dataProtectionPreferences;
    /**
     * True from setup until the PIN field first gains focus. While it is true, the PIN watcher
     * ignores empty text, so clearing the placeholder does not overwrite the stored hash.
     */
    private boolean initialised;
    Animation shake;
    ConstraintLayout container;

    public static DataProtectionFragment newInstance() {
        return new DataProtectionFragment();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setDrawerEnabled(false,true);
    }

    @Override
    int getLayoutResId() {
        return R.layout.data_protection;
    }
    
    @Override
    void setup(View view, Bundle savedInstanceState) {

        dataProtectionPreferences = new DataProtectionPreferences(getActivity());
        security = dataProtectionPreferences.getUserAccount();

        // On first use no record exists, so an empty one is created and persisted at once.
        if (security == null) {
            security = new UserSecurity();
            dataProtectionPreferences.savePreferences(security);
        }

        tvPinCode = (TextView) view.findViewById(R.id.tvPinCode);
        edPinCode = (EditText) view.findViewById(R.id.edPinCode);
        tvSecurityQuestion = (TextView) view.findViewById(R.id.tvSecurityQuestion);
        edSecurityQuestion = (EditText) view.findViewById(R.id.edSecurityQuestion);
        tvAnswer = (TextView) view.findViewById(R.id.tvAnswer);
        edAnswer = (EditText) view.findViewById(R.id.edAnswer);
        toggleProtection = (ToggleButton) view.findViewById(R.id.toggleProtection);
        // Set before the change listener is attached, so restoring the saved state does not run
        // validation or trigger the shake.
        toggleProtection.setChecked(dataProtectionPreferences.isProtectionEnabled());

        // Only the PIN's hash and length are stored, so four fixed characters stand in for an
        // existing PIN and an empty field means none is set.
        edPinCode.setText(security.getPinLength() == 4 ? "1111" : "");
        edSecurityQuestion.setText(security.getQuestion());
        edAnswer.setText(security.getAnswer());

        initialised = true;

        // Watchers are attached after the fields are filled, so the initial setText calls do not
        // hash the placeholder or save anything.
        edPinCode.addTextChangedListener(new FormWatcher(1));
        edSecurityQuestion.addTextChangedListener(new FormWatcher(2));
        edAnswer.addTextChangedListener(new FormWatcher(3));

        edAnswer.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int id, KeyEvent keyEvent) {
                if (id == EditorInfo.IME_ACTION_DONE) {
                    checkData();
                }
                // Returning false leaves the action unconsumed, so the keyboard's default handling
                // still runs.
                return false;
            }
        });

        container = (ConstraintLayout) view.findViewById(R.id.clContainer);
        shake = AnimationUtils.loadAnimation(getActivity(), R.anim.shake);

        toggleProtection.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(final CompoundButton compoundButton, boolean b) {
                if (b) {
                    // checkData also recolors all three labels and saves the record before the
                    // flag is written.
                    if (checkData()) {
                        dataProtectionPreferences.setProtectionEnabled(true);
                    } else {
                        dataProtectionPreferences.setProtectionEnabled(false);

                        if (b) {
                            container.startAnimation(shake);

                            // Unchecking fires this listener again with false, which stores
                            // protection as disabled once more.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    compoundButton.setChecked(false);
                                }
                            },50);
                            // Vibrates only in vibrate or normal ringer mode, not in silent mode.
                            final int mode = ((AudioManager)getActivity().getSystemService(Context.AUDIO_SERVICE)).getRingerMode();
                            if(mode==android.media.AudioManager.RINGER_MODE_VIBRATE || mode==android.media.AudioManager.RINGER_MODE_NORMAL) {
                                ((Vibrator)getActivity().getSystemService(Context.VIBRATOR_SERVICE)).vibrate(50);
                            }

                        }
                    }
                } else {
                    dataProtectionPreferences.setProtectionEnabled(false);
                }
            }
        });

        edPinCode.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                // Clears the placeholder on the first focus only, then drops the initialised flag
                // so later edits of the PIN are stored.
                if (initialised && b) {
                    edPinCode.setText("");
                    initialised = false;
                }
            }
        });

    }
    
    /**
     * All three checks run even if an earlier one fails, so every incomplete field turns red at
     * once.
     */
    private boolean checkData() {

        checkPin();
        checkSecurityQuestion();
        checkAnswer();

        return validateData();
    }
    
    /**
     * Saves the record on every call, complete or not, and then reports whether it is complete.
     * For example, a PIN length of 3 returns false.
     */
    private boolean validateData() {

        dataProtectionPreferences.savePreferences(security);

        return (security.getPinLength() == 4  && !TextUtils.isEmpty(security.getAnswer()) && !TextUtils.isEmpty(security.getQuestion()));
    }
    
    private void checkPin() {

        if (security.getPinLength() != 4) {
            //set red
            tvPinCode.setTextColor(Color.RED);
        } else {
            tvPinCode.setTextColor(getResources().getColor(R.color.dark_grey));

        }

    }
    
    private void checkAnswer() {
        if (TextUtils.isEmpty(security.getAnswer())) {
            //set red
            tvAnswer.setTextColor(Color.RED);

        } else {
            tvAnswer.setTextColor(getResources().getColor(R.color.dark_grey));

        }
    }
    
    private void checkSecurityQuestion() {
        if (TextUtils.isEmpty(security.getQuestion())) {
            //set red
            tvSecurityQuestion.setTextColor(Color.RED);

        } else {
            tvSecurityQuestion.setTextColor(getResources().getColor(R.color.dark_grey));

        }
    }

    /**
     * The type code picks the field: 1 for the PIN, 2 for the question and 3 for the answer, as
     * set up in setup.
     */
    private class FormWatcher implements TextWatcher {

        private int type;

        public FormWatcher(int type) {
            this.type = type;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence s, int i, int i1, int i2) {
            // The PIN field cleared on its first focus keeps the stored PIN until one is typed.
            if (type == 1 && initialised && s.length() == 0) {
                return;
            }
            // Stores the md5 of the typed text and its length. Typing "12" gives length 2, which
            // turns the label red; validateData then fails and the toggle is forced off.
            if (type == 1) {
                security.setPin(Utils.md5(s.toString()));
                security.setPinLength(s.toString().length());
                checkPin();

            } else if (type == 2) {
                security.setQuestion(s.toString());
                checkSecurityQuestion();
            } else if (type == 3) {
                security.setAnswer(s.toString());
                checkAnswer();
            }

            // Runs after every edit, so removing any required value turns protection off both in
            // the preferences and on the toggle.
            if(!validateData()){
                dataProtectionPreferences.setProtectionEnabled(false);
                toggleProtection.setChecked(false);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }

    }
    
  
}
