// Stand-in for the NetEase NIM IM SDK message observers: keeps the custom-notification observers so
// that a notification can be handed to them (deliver, used by tests in place of the NIM server).
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.model.CustomNotification;

import java.util.ArrayList;
import java.util.List;

public class MsgServiceObserve {
    private final List<Observer<CustomNotification>> customObservers = new ArrayList<>();

    public void observeCustomNotification(Observer<CustomNotification> observer, boolean register) {
        if (register) {
            if (!customObservers.contains(observer)) customObservers.add(observer);
        } else {
            customObservers.remove(observer);
        }
    }

    /** Test-only: hands a notification to every registered observer, on the calling thread. */
    public void deliver(CustomNotification notification) {
        for (Observer<CustomNotification> observer : new ArrayList<>(customObservers)) {
            observer.onEvent(notification);
        }
    }
}
