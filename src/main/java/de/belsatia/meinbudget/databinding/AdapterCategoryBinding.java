/*
 * Wraps the adapter_category layout, a LinearLayout row holding a check box, an icon and a name
 * label, for use wherever such a row is inflated. inflate produces the row and passes it to bind,
 * which requires all three children by id and reports the first missing one by resource name. With
 * parent set and attachToParent false, the row picks up layout params from parent without being
 * added to it.
 */
package de.belsatia.meinbudget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.belsatia.meinbudget.R;

public final class AdapterCategoryBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Checked in bind first, then ivIcon, then tvName; the first absent one is the one reported.
     */
    @NonNull
    public final CheckBox cbActive;

    @NonNull
    public final ImageView ivIcon;

    @NonNull
    public final TextView tvName;

    private AdapterCategoryBinding(@NonNull LinearLayout rootView, @NonNull CheckBox cbActive,
            @NonNull ImageView ivIcon, @NonNull TextView tvName) {
        this.rootView = rootView;
        this.cbActive = cbActive;
        this.ivIcon = ivIcon;
        this.tvName = tvName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AdapterCategoryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AdapterCategoryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the LinearLayout row itself comes back, not parent.
        View root = inflater.inflate(R.layout.adapter_category, parent, false);
        // parent must be non-null here, or addView throws.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AdapterCategoryBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one ends the block
        // with its id left in "id" for the error message.
        int id;
        missingId: {
            id = R.id.cb_active;
            CheckBox cbActive = ViewBindings.findChildViewById(rootView, id);
            if (cbActive == null) {
                break missingId;
            }

            id = R.id.iv_icon;
            ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivIcon == null) {
                break missingId;
            }

            id = R.id.tv_name;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            // The root is cast, not looked up; a root that is not a LinearLayout throws
            // ClassCastException.
            return new AdapterCategoryBinding((LinearLayout) rootView, cbActive, ivIcon, tvName);
        }
        // With iv_icon absent, the message reads "Missing required view with ID: " followed by a
        // name such as de.belsatia.meinbudget:id/iv_icon.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
