/*
 * Runnable that, when run, sets canUpdateNotify on the given SettingActivity so that
 * updateNotifySetting stops returning early.
 */
package com.briveren.tnvn.ui.activity;

public class DelayedEnableTask implements Runnable {

    public final SettingActivity activity;

    public DelayedEnableTask(SettingActivity settingActivity) {
        this.activity = settingActivity;
    }

    @Override
    public void run() {
        activity.canUpdateNotify = true;
    }
}
