/*
 * Drives the app's PIN lock under Robolectric. Each test starts after AppTestSupport.resetApp,
 * then takes one of three routes: it opens the PIN check through a launcher start, it opens the
 * forgotten-PIN dialog from that check, or it opens the protection settings from the main screen.
 * The tap, dots and vibrated helpers act on the screen and read back its state. A
 * DataProtectionPreferences built on the app context shows what the screens stored. Keypad tests
 * must call openPasswordCheck before any tap, because that is what puts the PIN check on screen.
 */
package de.belsatia.meinbudget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Vibrator;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.appcompat.app.AppCompatActivity;

import de.belsatia.meinbudget.core.MainActivity;
import de.belsatia.meinbudget.core.PasswordCheckActivity;
import de.belsatia.meinbudget.model.UserSecurity;
import de.belsatia.meinbudget.ui.DataProtectionFragment;
import de.belsatia.meinbudget.utils.DataProtectionPreferences;
import de.belsatia.meinbudget.utils.Utils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class ProtectionJobsTest {

    /**
     * Read side of the protection settings, built anew after every reset so the assertions see the
     * flag and account that the screens wrote.
     */
    private DataProtectionPreferences preferences;

    @Before
    public void freshInstall() throws ReflectiveOperationException {
        // Runs before the preferences are built, so they wrap the app state the reset leaves
        // behind.
        AppTestSupport.resetApp();
        preferences = new DataProtectionPreferences(AppTestSupport.app());
    }

    /** Protection with PIN 1234 is on; the app is started from its icon and shows the PIN check. */
    private Activity openPasswordCheck() throws ClassNotFoundException {
        AppTestSupport.enableProtection();
        // A launcher start of MainActivity is what asks for the PIN check; that requested activity
        // is launched here and returned.
        Activity main = AppTestSupport.launch(AppTestSupport.launcherIntent()).get();
        return AppTestSupport.launch(shadowOf(main).getNextStartedActivity()).get();
    }

    private static void tap(Activity activity, int... ids) {
        for (int id : ids) {
            activity.findViewById(id).performClick();
        }
    }

    /**
     * One enabled flag per PIN dot, first to fourth. A dot is enabled once its digit is typed, so
     * two taps give [true, true, false, false].
     */
    private static boolean[] dots(Activity activity) {
        return new boolean[]{activity.findViewById(R.id.firstNum).isEnabled(), activity.findViewById(R.id.secondNum).isEnabled(),
                activity.findViewById(R.id.thirdNum).isEnabled(), activity.findViewById(R.id.forthNum).isEnabled()};
    }

    /**
     * Total milliseconds the shadow vibrator was asked to run; one rejected input reads 50 here.
     */
    private static long vibrated() {
        return shadowOf((Vibrator) AppTestSupport.app().getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds();
    }

    @Test
    public void unlockTakesFourDigitsWrongPinShakesVibratesAndClearsRightPinOpensTheOverview() throws Exception {
        Activity check = openPasswordCheck();
        assertTrue(check instanceof PasswordCheckActivity);

        // Two digits light two dots; the delete key then clears every dot, not just the last one,
        // as the next assertion expects.
        tap(check, R.id.btnOne, R.id.btnTwo);
        assertEquals("[true, true, false, false]", java.util.Arrays.toString(dots(check)));
        tap(check, R.id.btnDelete);
        assertEquals("[false, false, false, false]", java.util.Arrays.toString(dots(check)));

        // 1235 is a full but wrong PIN, so the container gets a shake animation and the phone
        // vibrates for 50 ms.
        tap(check, R.id.btnOne, R.id.btnTwo, R.id.btnThree, R.id.btnFive);
        assertNotNull(check.findViewById(R.id.container).getAnimation());
        assertEquals(50, vibrated());
        // The dots are cleared only after the 50 ms delay, so the looper is advanced before they
        // are checked; a wrong PIN starts no screen.
        ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        assertEquals("[false, false, false, false]", java.util.Arrays.toString(dots(check)));
        assertNull(shadowOf(check).getNextStartedActivity());

        // The right PIN starts MainActivity and finishes the check. The new MainActivity must not
        // redirect to the check a second time.
        tap(check, R.id.btnOne, R.id.btnTwo, R.id.btnThree, R.id.btnFour);
        Intent home = shadowOf(check).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        assertTrue(check.isFinishing());
        Activity main = AppTestSupport.launch(home).get();
        assertFalse(main.isFinishing());
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void forgottenPinAsksTheQuestionAndTheRightAnswerOpensTheProtectionSettings() throws Exception {
        Activity check = openPasswordCheck();
        // The forgot button opens the security-question dialog. It shows the stored question with
        // a question mark, while the settings field later shows it without one.
        tap(check, R.id.btnForgotPassword);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Name des Hundes?", ((TextView) dialog.findViewById(R.id.tvSecurityQuestion)).getText().toString());
        EditText answer = dialog.findViewById(R.id.edAnswer);

        // The answer check is case-sensitive: the lower-case answer sets the wrong-answer error,
        // keeps the dialog open and starts nothing.
        answer.setText("bello");
        ((androidx.appcompat.app.AlertDialog) dialog).getButton(Dialog.BUTTON_POSITIVE).performClick();
        assertEquals(check.getString(R.string.wrong_answer), answer.getError().toString());
        assertTrue(dialog.isShowing());
        assertNull(shadowOf(check).getNextStartedActivity());

        answer.setText("Bello");
        ((androidx.appcompat.app.AlertDialog) dialog).getButton(Dialog.BUTTON_POSITIVE).performClick();
        // Only the exact answer starts MainActivity, which opens on the DataProtectionFragment.
        ActivityController<? extends Activity> controller = AppTestSupport.launch(shadowOf(check).getNextStartedActivity());
        AppCompatActivity main = (AppCompatActivity) controller.get();
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.content) instanceof DataProtectionFragment);
        assertEquals("Name des Hundes", ((TextView) main.findViewById(R.id.edSecurityQuestion)).getText().toString());

        // a tap into the PIN field clears it; the PIN stays until a new one is typed
        EditText pin = main.findViewById(R.id.edPinCode);
        // Focusing the PIN field empties it, yet protection stays on and the stored hash still
        // belongs to 1234.
        pin.requestFocus();
        assertEquals("", pin.getText().toString());
        assertTrue(preferences.isProtectionEnabled());
        assertEquals(Utils.md5("1234"), preferences.getUserAccount().getPin());

        // a new PIN, then back after more than 30 seconds in the background: locked again
        ((EditText) main.findViewById(R.id.edPinCode)).setText("4321");
        controller.pause().stop();
        // Moving the recorded stop time back by 31 000 ms makes the restart look like more than 30
        // s in the background, which sends the app to the PIN check.
        MainActivity.ON_STOP_TIME -= 31 * 1000;
        controller.restart().start().resume();
        assertEquals(PasswordCheckActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void protectionSettingsStoreWhatIsTypedAndSwitchOnOnlyWhenComplete() throws Exception {
        MainActivity main = AppTestSupport.startApp();
        // settle lets the settings fragment lay out before its labels and toggle are looked up.
        tap(main, R.id.btnSecurity);
        AppTestSupport.settle();
        ToggleButton toggle = main.findViewById(R.id.toggleProtection);
        TextView pinLabel = main.findViewById(R.id.tvPinCode);
        TextView questionLabel = main.findViewById(R.id.tvSecurityQuestion);
        TextView answerLabel = main.findViewById(R.id.tvAnswer);

        // With no field filled, switching on paints all three labels red and vibrates 50 ms; after
        // the delay the toggle is unchecked and protection is still off.
        toggle.performClick();
        assertEquals(Color.RED, pinLabel.getCurrentTextColor());
        assertEquals(Color.RED, questionLabel.getCurrentTextColor());
        assertEquals(Color.RED, answerLabel.getCurrentTextColor());
        assertEquals(50, vibrated());
        ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        assertFalse(toggle.isChecked());
        assertFalse(preferences.isProtectionEnabled());

        ((EditText) main.findViewById(R.id.edPinCode)).setText("4711");
        ((EditText) main.findViewById(R.id.edSecurityQuestion)).setText("Lieblingsfarbe");
        ((EditText) main.findViewById(R.id.edAnswer)).setText("Blau");
        // Each field is saved as it changes, before the toggle is touched. The labels turn dark
        // grey, and the account holds the MD5 of 4711, the length 4, the question and the answer.
        int grey = main.getResources().getColor(R.color.dark_grey);
        assertEquals(grey, pinLabel.getCurrentTextColor());
        assertEquals(grey, questionLabel.getCurrentTextColor());
        assertEquals(grey, answerLabel.getCurrentTextColor());
        UserSecurity stored = preferences.getUserAccount();
        assertEquals(Utils.md5("4711"), stored.getPin());
        assertEquals(4, stored.getPinLength());
        assertEquals("Lieblingsfarbe", stored.getQuestion());
        assertEquals("Blau", stored.getAnswer());

        // With all three values present, the toggle switches on and the flag is stored.
        toggle.performClick();
        assertTrue(toggle.isChecked());
        assertTrue(preferences.isProtectionEnabled());

        ((EditText) main.findViewById(R.id.edAnswer)).setText("");
        // Emptying the answer switches protection off at once and turns the answer label red.
        assertFalse(toggle.isChecked());
        assertFalse(preferences.isProtectionEnabled());
        assertEquals(Color.RED, answerLabel.getCurrentTextColor());
    }
}
