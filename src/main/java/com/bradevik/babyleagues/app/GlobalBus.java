package com.bradevik.babyleagues.app;

import org.greenrobot.eventbus.EventBus;

/**
 * Class for accessing the Event_Bus
 * */

public class GlobalBus {
    /**
     * Never assigned or read. getBus does not use this field.
     */
    private static EventBus sBus;

    /**
     * Always returns EventBus's process-wide default instance, so every caller shares one bus.
     */
    public static EventBus getBus() {
        return EventBus.getDefault();
    }
}
