/*
 * Holds one tutorial page's text as observable properties, so bound views update whenever a setter
 * runs.
 */
package com.solnotec.login.tutorial;

import android.databinding.BaseObservable;
import android.databinding.Bindable;

import com.solnotec.BR;

/**
 * Title and description of one tutorial page.
 */
public class TutorialViewModel extends BaseObservable {

    private String mTitle;
    private String mDescription;

    @Bindable
    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String title) {
        mTitle = title;
        // Each setter notifies only its own property id, so views bound to the other text are not
        // refreshed.
        notifyPropertyChanged(BR.title);
    }

    @Bindable
    public String getDescription() {
        return mDescription;
    }

    public void setDescription(String description) {
        mDescription = description;
        notifyPropertyChanged(BR.description);
    }
}
