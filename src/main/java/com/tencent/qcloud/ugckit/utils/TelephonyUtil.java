/*
 * One shared instance registers a single PhoneStateListener with TelephonyManager and forwards
 * each call-state change to whichever OnTelephoneListener is set at that moment. initPhoneListener
 * registers and uninitPhoneListener unregisters, after which a later init can register again. The
 * listener may be set or replaced before or after registration.
 */
package com.tencent.qcloud.ugckit.utils;

import android.content.Context;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.dalreno.lkslib.common.LksApplication;

/**
 * Watches the phone's call state and tells the one registered listener: ringing, off hook (in a
 * call) or idle. The players use it to mute during a call.
 */
public class TelephonyUtil {
    private static final TelephonyUtil instance = new TelephonyUtil();
    private OnTelephoneListener onTelephoneListener;
    private PhoneStateListener phoneStateListener;

    public interface OnTelephoneListener {
        void onRinging();

        void onOffhook();

        void onIdle();
    }

    public static TelephonyUtil getInstance() {
        return instance;
    }

    public void setOnTelephoneListener(OnTelephoneListener listener) {
        onTelephoneListener = listener;
    }

    public void initPhoneListener() {
        // A second init while registered does nothing, so this class never registers two listeners
        // with the system.
        if (phoneStateListener != null) return;
        // The no-argument PhoneStateListener needs a Looper on the calling thread, so
        // initPhoneListener must run on the main thread or another looper thread.
        phoneStateListener = new PhoneStateListener() {
            @Override
            public void onCallStateChanged(int state, String phoneNumber) {
                // The listener is read once into a local, so another thread that clears or
                // replaces it between the null check and the call can't cause a
                // NullPointerException.
                OnTelephoneListener listener = onTelephoneListener;
                if (listener == null) return;
                if (state == TelephonyManager.CALL_STATE_RINGING) {
                    listener.onRinging();
                } else if (state == TelephonyManager.CALL_STATE_OFFHOOK) {
                    listener.onOffhook();
                } else if (state == TelephonyManager.CALL_STATE_IDLE) {
                    listener.onIdle();
                }
            }
        };
        listen(PhoneStateListener.LISTEN_CALL_STATE);
    }

    public void uninitPhoneListener() {
        if (phoneStateListener == null) return;
        // Unregister first: listen passes the field, so the field must still hold the registered
        // listener when LISTEN_NONE is sent.
        listen(PhoneStateListener.LISTEN_NONE);
        phoneStateListener = null;
    }

    private void listen(int events) {
        // LksApplication.application must already be set before any init or uninit.
        TelephonyManager tm = (TelephonyManager) LksApplication.application.getSystemService(Context.TELEPHONY_SERVICE);
        try {
            tm.listen(phoneStateListener, events);
        } catch (SecurityException e) {
            // The call state needs READ_PHONE_STATE; without it playback just isn't muted.
            Log.w("TelephonyUtil", "no phone state permission", e);
        }
    }
}
