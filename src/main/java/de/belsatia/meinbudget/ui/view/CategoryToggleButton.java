/*
 * Category chip made of an icon and a name label. It flips between an inactive and an active look
 * on each call to toggle. The constructor resolves both drawable names to resource IDs once,
 * builds the image and the label, and starts inactive. toggle swaps the image and the label
 * colour, then flips mActive.
 */
package de.belsatia.meinbudget.ui.view;

import android.content.Context;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import de.belsatia.meinbudget.R;
import de.belsatia.meinbudget.utils.Utils;

public class CategoryToggleButton extends LinearLayout {

    private String mResourceInactive;
    private String mResourceActive;
    private int mResIDInactive;
    private int mResIDActive;
    private ImageView mImage;
    private TextView mImageLabel;

    private int mCategoryID;
    private String mCategoryName;

    private boolean mActive = false;

    public CategoryToggleButton(Context context, String resourceinactive, String resourceactive, String categoryname, int categoryid) {
        super(context);

        mResourceInactive = resourceinactive;
        mResourceActive = resourceactive;
        // getIdentifier returns 0 when no drawable of that name exists in the package, and
        // getDrawable with 0 then throws. Both names must therefore be existing drawables.
        mResIDActive = getResources().getIdentifier(mResourceActive, "drawable", Utils.PACKAGE_NAME);
        mResIDInactive = getResources().getIdentifier(mResourceInactive, "drawable", Utils.PACKAGE_NAME);
        mCategoryName = categoryname;
        mCategoryID = categoryid;

        // create the imageview and add it to this view
        mImage = new ImageView(context);
        mImage.setClickable(false);
        mImage.setImageDrawable(getResources().getDrawable(mResIDInactive));
        // Added first, so with LinearLayout's default horizontal orientation the image sits left
        // of the label.
        addView(mImage);

        // create the help label
        mImageLabel = new TextView(context);
        mImageLabel.setText(mCategoryName);
        mImageLabel.setTextSize(16);
        mImageLabel.setTextColor(getResources().getColor(R.color.white));
        mImageLabel.setGravity(Gravity.CENTER);
        addView(mImageLabel);
    }

    public String getmResourceInactive() {
        return mResourceInactive;
    }

    /**
     * Changing the name here does not re-resolve the resource ID that toggle uses.
     */
    public void setmResourceInactive(String mResourceInactive) {
        this.mResourceInactive = mResourceInactive;
    }

    public String getmResourceActive() {
        return mResourceActive;
    }

    public void setmResourceActive(String mResourceActive) {
        this.mResourceActive = mResourceActive;
    }

    public String getCategoryName() {
        return mCategoryName;
    }

    public int getCategoryID() { return mCategoryID; }

    public void toggle() {
        // The inactive state shows white label text and the active state dark grey. The flag flips
        // only after the views are updated.
        if(mActive) {
            mImage.setImageDrawable(getResources().getDrawable(mResIDInactive));
            mImageLabel.setTextColor(getResources().getColor(R.color.white));
        } else {
            mImage.setImageDrawable(getResources().getDrawable(mResIDActive));
            mImageLabel.setTextColor(getResources().getColor(R.color.dark_grey));
        }
        mActive = !mActive;
    }
}
