/*
 * Wraps the activity_main layout so callers get typed references to its drawer root, toolbar,
 * navigation view and content containers without repeated id lookups. Both inflate overloads end
 * in bind, which checks that each required child exists, collects them by id and hands them to the
 * private constructor. Because that is the only way to build an instance, every public field is
 * non-null once a binding exists. Callers put getRoot() on screen and then work with the fields
 * directly.
 */
package de.belsatia.meinbudget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.navigation.NavigationView;

import de.belsatia.meinbudget.R;

public final class ActivityMainBinding implements ViewBinding {
    /**
     * Holds the same object as drawerLayout, since bind passes the cast root for both.
     */
    @NonNull
    private final androidx.drawerlayout.widget.DrawerLayout rootView;

    @NonNull
    public final LinearLayout activityRoot;

    @NonNull
    public final CoordinatorLayout content;

    @NonNull
    public final DrawerLayout drawerLayout;

    @NonNull
    public final NavigationView naviView;

    @NonNull
    public final Toolbar toolbar;

    /**
     * Reached only from bind, after every lookup has succeeded.
     */
    private ActivityMainBinding(@NonNull androidx.drawerlayout.widget.DrawerLayout rootView,
            @NonNull LinearLayout activityRoot, @NonNull CoordinatorLayout content,
            @NonNull DrawerLayout drawerLayout, @NonNull NavigationView naviView,
            @NonNull Toolbar toolbar) {
        this.rootView = rootView;
        this.activityRoot = activityRoot;
        this.content = content;
        this.drawerLayout = drawerLayout;
        this.naviView = naviView;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public androidx.drawerlayout.widget.DrawerLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
        // Shorthand for an inflated tree with no parent, so no parent layout params are applied.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false still lets parent supply layout params, yet the call
        // returns the layout's own top view rather than parent, which is what bind needs.
        View root = inflater.inflate(R.layout.activity_main, parent, false);
        // parent must be non-null whenever attachToParent is true, or addView throws.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMainBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one ends the block
        // with its id left in "id" for the error message.
        int id;
        missingId: {
            id = R.id.activityRoot;
            LinearLayout activityRoot = ViewBindings.findChildViewById(rootView, id);
            if (activityRoot == null) {
                break missingId;
            }

            id = R.id.content;
            CoordinatorLayout content = ViewBindings.findChildViewById(rootView, id);
            if (content == null) {
                break missingId;
            }

            // The root is taken by cast rather than by lookup because findChildViewById searches
            // only beneath the root; a root that is not a DrawerLayout throws ClassCastException
            // here.
            androidx.drawerlayout.widget.DrawerLayout drawerLayout = (androidx.drawerlayout.widget.DrawerLayout) rootView;

            id = R.id.navi_view;
            NavigationView naviView = ViewBindings.findChildViewById(rootView, id);
            if (naviView == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            return new ActivityMainBinding((androidx.drawerlayout.widget.DrawerLayout) rootView,
                    activityRoot, content, drawerLayout, naviView, toolbar);
        }
        // If the layout lacks the toolbar, id still holds R.id.toolbar, so the message reads
        // "Missing required view with ID: " followed by a name such as
        // de.belsatia.meinbudget:id/toolbar.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
