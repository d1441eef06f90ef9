/*
 * Mutable holder pairing a Committer with a callback that takes a String.
 */
package app.speech;

import app.ime.Committer;
import kotlin.jvm.functions.Function1;

public final class VoiceBinding {
    public Committer model;
    public Function1<String, kotlin.Unit> callback;
}
