package de.belsatia.meinbudget.core;

import android.os.Bundle;
import android.view.Menu;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import de.belsatia.meinbudget.R;
import de.belsatia.meinbudget.ui.BaseFragment;

/**
 * Sets the layout, the toolbar and the options menu named by the subclass, shows fragments in
 * R.id.content and hands back presses to the fragment shown on top.
 */
public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Started BaseActivities of the app. When it drops to 0 and the last one was neither rotated
     * nor finished, the app has gone to the background.
     */
    private static int sStartedActivities = 0;
    private static boolean sInBackground = false;

    private Toolbar mToolbar;

    public abstract int getLayoutResId();

    /**
     * 0 for no menu.
     */
    public abstract int getMenuId();

    /**
     * 0 keeps the title the toolbar already has.
     */
    public abstract int getTitleResId();

    /**
     * Called in onStart when the app comes back from the background; not on the first start.
     */
    public abstract void onResumeFromBackground();

    /**
     * The layout is set before this returns, so subclasses can look up its views right after
     * super.onCreate. Without a view R.id.toolbar there is no action bar.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutResId());

        mToolbar = findViewById(R.id.toolbar);
        if (mToolbar != null) {
            setSupportActionBar(mToolbar);
            if (getTitleResId() != 0) {
                getSupportActionBar().setTitle(getTitleResId());
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (sInBackground) {
            sInBackground = false;
            onResumeFromBackground();
        }
        sStartedActivities++;
    }

    @Override
    protected void onStop() {
        super.onStop();
        sStartedActivities--;
        if (sStartedActivities <= 0 && !isChangingConfigurations() && !isFinishing()) {
            sStartedActivities = 0;
            sInBackground = true;
        }
    }

    public Toolbar getToolbar() {
        return mToolbar;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (getMenuId() != 0) {
            getMenuInflater().inflate(getMenuId(), menu);
        }
        return true;
    }

    /**
     * Replaces what R.id.content shows by the fragment, on the back stack.
     */
    protected void goToFragment(Fragment fragment) {
        new FragmentManagerHelper(this).replaceFragment(fragment);
    }

    /**
     * FragmentManagerHelper names each back stack entry like the tag of the fragment it shows, so
     * the top entry finds the fragment on top, in R.id.content or R.id.container. A visible
     * BaseFragment there handles the back press itself (its default pops the back stack);
     * otherwise the default handling pops the back stack or leaves the screen.
     */
    @Override
    public void onBackPressed() {
        FragmentManager fm = getSupportFragmentManager();
        if (fm.getBackStackEntryCount() > 0) {
            Fragment top = fm.findFragmentByTag(fm.getBackStackEntryAt(fm.getBackStackEntryCount() - 1).getName());
            if (top instanceof BaseFragment && top.isVisible()) {
                ((BaseFragment) top).onBackPressed();
                return;
            }
        }
        super.onBackPressed();
    }
}
