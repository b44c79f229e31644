package de.belsatia.meinbudget.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import de.belsatia.meinbudget.model.UserSecurity;

/**
 * Stores the PIN protection account and the protection switch in their own SharedPreferences file.
 */
public class DataProtectionPreferences {

    private static final String PREFS_NAME = "data.protection";

    /**
     * These keys are what is stored on the device. Changing them drops the user's PIN settings.
     */
    private static final String PREF_PIN            = "pref.dataprotection.pin";
    private static final String PREF_PIN_LENGTH     = "pref.dataprotection.pin.length";
    private static final String PREF_QUESTION       = "pref.dataprotection.question";
    private static final String PREF_ANSWER         = "pref.dataprotection.answer";
    private static final String PREF_ENABLED        = "pref.dataprotection.enabled";

    private final SharedPreferences mPreferences;

    public DataProtectionPreferences(Context context) {
        mPreferences = context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Returns null when no account has been saved yet. The pin length is always written by
     * savePreferences, so its key tells whether one was saved.
     */
    public UserSecurity getUserAccount() {
        if (!mPreferences.contains(PREF_PIN_LENGTH)) {
            return null;
        }
        UserSecurity security = new UserSecurity();
        security.setPin(mPreferences.getString(PREF_PIN, null));
        security.setPinLength(mPreferences.getInt(PREF_PIN_LENGTH, 0));
        security.setQuestion(mPreferences.getString(PREF_QUESTION, ""));
        security.setAnswer(mPreferences.getString(PREF_ANSWER, ""));
        return security;
    }

    /**
     * Called on every keystroke of the protection form, so it writes with apply. A null value
     * removes its key.
     */
    public void savePreferences(UserSecurity security) {
        mPreferences.edit()
                .putString(PREF_PIN, security.getPin())
                .putInt(PREF_PIN_LENGTH, security.getPinLength())
                .putString(PREF_QUESTION, security.getQuestion())
                .putString(PREF_ANSWER, security.getAnswer())
                .apply();
    }

    /**
     * True only when the switch is on and a complete account is stored: a 4 digit PIN, a question
     * and an answer. PasswordCheckActivity relies on that account.
     */
    public boolean isProtectionEnabled() {
        if (!mPreferences.getBoolean(PREF_ENABLED, false)) {
            return false;
        }
        UserSecurity security = getUserAccount();
        return security != null
                && security.getPinLength() == 4
                && !TextUtils.isEmpty(security.getPin())
                && !TextUtils.isEmpty(security.getQuestion())
                && !TextUtils.isEmpty(security.getAnswer());
    }

    public void setProtectionEnabled(boolean enabled) {
        mPreferences.edit().putBoolean(PREF_ENABLED, enabled).apply();
    }
}
