/*
 * Broadcast receiver that createAlarmNotify targets with action_click and action_dismiss intents.
 */
package com.prividor.schoolrunning.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * @description: 闹钟广播
 */
public class AlarmReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
