/*
 * Binds the categories screen: a ScrollView root whose children include an add item typed as a
 * TextView, two ListViews and two heading TextViews. inflate creates the hierarchy and passes its
 * root to bind. bind looks up the five children by id in a fixed order and returns a binding only
 * when all are present; otherwise it throws with the first missing name. No adapter or listener is
 * set here, so filling the lists and handling the add item are left to the caller.
 */
package de.belsatia.meinbudget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.belsatia.meinbudget.R;

@SuppressWarnings("ConstantConditions")
public final class FragmentCategoriesBinding implements ViewBinding {
    @NonNull
    private final ScrollView rootView;

    /**
     * btnAddItem is a TextView, not a Button, so callers get only TextView methods on it.
     */
    @NonNull
    public final TextView btnAddItem;

    @NonNull
    public final ListView lvDefaultCategories;

    @NonNull
    public final ListView lvOwnCategories;

    @NonNull
    public final TextView tvDefaultCategories;

    @NonNull
    public final TextView tvOwnCategories;

    private FragmentCategoriesBinding(@NonNull ScrollView rootView, @NonNull TextView btnAddItem,
            @NonNull ListView lvDefaultCategories, @NonNull ListView lvOwnCategories,
            @NonNull TextView tvDefaultCategories, @NonNull TextView tvOwnCategories) {
        this.rootView = rootView;
        this.btnAddItem = btnAddItem;
        this.lvDefaultCategories = lvDefaultCategories;
        this.lvOwnCategories = lvOwnCategories;
        this.tvDefaultCategories = tvDefaultCategories;
        this.tvOwnCategories = tvOwnCategories;
    }

    @NonNull
    @Override
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentCategoriesBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument form with no parent and no attachment; the caller must add
        // getRoot() to a container itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentCategoriesBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false, the returned view is the layout root even when a parent is
        // given, which bind needs because it casts that root to ScrollView.
        View root = inflater.inflate(R.layout.fragment_categories, parent, false);
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentCategoriesBinding bind(@NonNull View rootView) {
        // Each lookup records its id so the first missing view can be reported.
        int id;
        // A break leaves id set to the id of the failed lookup, for the error below.
        missingId: {
            id = R.id.btnAddItem;
            TextView btnAddItem = ViewBindings.findChildViewById(rootView, id);
            if (btnAddItem == null) {
                break missingId;
            }

            id = R.id.lvDefaultCategories;
            ListView lvDefaultCategories = ViewBindings.findChildViewById(rootView, id);
            if (lvDefaultCategories == null) {
                break missingId;
            }

            id = R.id.lvOwnCategories;
            ListView lvOwnCategories = ViewBindings.findChildViewById(rootView, id);
            if (lvOwnCategories == null) {
                break missingId;
            }

            id = R.id.tvDefaultCategories;
            TextView tvDefaultCategories = ViewBindings.findChildViewById(rootView, id);
            if (tvDefaultCategories == null) {
                break missingId;
            }

            id = R.id.tvOwnCategories;
            TextView tvOwnCategories = ViewBindings.findChildViewById(rootView, id);
            if (tvOwnCategories == null) {
                break missingId;
            }

            // If the layout root is not a ScrollView, the cast throws ClassCastException even
            // though every child was found.
            return new FragmentCategoriesBinding((ScrollView) rootView, btnAddItem,
                    lvDefaultCategories, lvOwnCategories, tvDefaultCategories, tvOwnCategories);
        }
        // e.g. "de.belsatia.meinbudget:id/btnAddItem" when the add button is absent.
        String missingId = rootView.getResources().getResourceName(id);
        // Trace: if lvOwnCategories and tvOwnCategories are both absent, the third lookup breaks
        // first, so only lvOwnCategories is named.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
