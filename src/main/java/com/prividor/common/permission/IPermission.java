/*
 * Gathers Android permission names as string constants so callers can refer to them through one
 * interface. Most alias Manifest.permission values; ADD_VOICEMAIL and ANSWER_PHONE_CALLS are
 * spelled out as literal strings instead.
 */
package com.prividor.common.permission;

import android.Manifest;

public interface IPermission {

    String WRITE_CALL_LOG = Manifest.permission.WRITE_CALL_LOG;
    /**
     * Literal string rather than a Manifest constant; its value must match the platform permission
     * name exactly, or requests for it will not match.
     */
    String ADD_VOICEMAIL = "com.android.voicemail.permission.ADD_VOICEMAIL";
    String RECORD_AUDIO = Manifest.permission.RECORD_AUDIO;

    String WRITE_CALENDAR = Manifest.permission.WRITE_CALENDAR;

    String CAMERA = Manifest.permission.CAMERA;

    /**
     * Also a literal string; any change to it stops it matching the platform permission name.
     */
    String ANSWER_PHONE_CALLS = "android.permission.ANSWER_PHONE_CALLS";
    String BODY_SENSORS = Manifest.permission.BODY_SENSORS;

    String ACCESS_COARSE_LOCATION = Manifest.permission.ACCESS_COARSE_LOCATION;
    String ACCESS_FINE_LOCATION = Manifest.permission.ACCESS_FINE_LOCATION;
    /**
     * SYSTEM_ALERT_WINDOW and, further down, REQUEST_INSTALL_PACKAGES are special permissions that
     * Android grants through system settings rather than the normal runtime permission dialog.
     */
    String SYSTEM_ALERT_WINDOW = Manifest.permission.SYSTEM_ALERT_WINDOW;
    String CALL_PHONE = Manifest.permission.CALL_PHONE;
    String READ_PHONE_STATE = Manifest.permission.READ_PHONE_STATE;
    String READ_PHONE_NUMBERS = Manifest.permission.READ_PHONE_NUMBERS;
    String GET_ACCOUNTS = Manifest.permission.GET_ACCOUNTS;
    String PROCESS_OUTGOING_CALLS = Manifest.permission.PROCESS_OUTGOING_CALLS;
    String REQUEST_INSTALL_PACKAGES = Manifest.permission.REQUEST_INSTALL_PACKAGES;
    String READ_CALL_LOG = Manifest.permission.READ_CALL_LOG;

    String READ_SMS = Manifest.permission.READ_SMS;
    String RECEIVE_SMS = Manifest.permission.RECEIVE_SMS;
    String RECEIVE_MMS = Manifest.permission.RECEIVE_MMS;
    String RECEIVE_WAP_PUSH = Manifest.permission.RECEIVE_WAP_PUSH;
    String SEND_SMS = Manifest.permission.SEND_SMS;
    String USE_SIP = Manifest.permission.USE_SIP;

    String READ_CALENDAR = Manifest.permission.READ_CALENDAR;

    String READ_CONTACTS = Manifest.permission.READ_CONTACTS;
    String WRITE_CONTACTS = Manifest.permission.WRITE_CONTACTS;

    String READ_EXTERNAL_STORAGE = Manifest.permission.READ_EXTERNAL_STORAGE;
    String WRITE_EXTERNAL_STORAGE = Manifest.permission.WRITE_EXTERNAL_STORAGE;
}
