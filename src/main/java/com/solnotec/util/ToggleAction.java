/*
 * Immutable value that carries one drawer toggle event through data binding to triggerToggleAction
 * in BindingUtils. Each factory sets the action type and only the field that type uses, if any,
 * and leaves the others null. The private constructor limits creation to the three factories.
 */
package com.solnotec.util;

import android.content.res.Configuration;
import android.view.MenuItem;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class ToggleAction {
    /**
     * Plain int constants kept in a source-only annotation; the switch in triggerToggleAction
     * matches on these values.
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface ActionType {
        int SYNC_STATE = 0x1;
        int CONFIGURATION_CHANGED = 0x2;
        int OPTION_ITEM_SELECTED = 0x3;
    }

    private Configuration mConfiguration;

    private MenuItem mMenuItem;

    private int mActionType;

    private ToggleAction(int actionType, Configuration configuration, MenuItem menuItem) {
        mActionType = actionType;
        mConfiguration = configuration;
        mMenuItem = menuItem;
    }

    public static ToggleAction newOnConfigurationChanged(Configuration configuration) {
        return new ToggleAction(ActionType.CONFIGURATION_CHANGED, configuration, null);
    }

    public static ToggleAction newOptionItemSelected(MenuItem menuItem) {
        return new ToggleAction(ActionType.OPTION_ITEM_SELECTED, null, menuItem);
    }

    public static ToggleAction newSyncState() {
        return new ToggleAction(ActionType.SYNC_STATE, null, null);
    }

    public int getActionType() {
        return mActionType;
    }

    public Configuration getConfiguration() {
        return mConfiguration;
    }

    public MenuItem getMenuItem() {
        return mMenuItem;
    }
}
