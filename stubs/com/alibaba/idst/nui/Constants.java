// Stand-in for the outside Alibaba NUI speech SDK: the kinds of session and of event.
package com.alibaba.idst.nui;

public final class Constants {
    private Constants() {
    }

    /** How a session ends: TYPE_P2T ends when the app stops it (push to talk). */
    public enum VadMode {
        TYPE_P2T
    }

    public enum NuiEvent {
        /** The final recognition result of a session. */
        EVENT_ASR_RESULT
    }
}
