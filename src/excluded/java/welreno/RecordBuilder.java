/*
 * Serializes ModelOptions to bytes through a registered encoder, and also forms a singly linked
 * list of named values that prints as "Name{key=value, ...}". The mode fixed by each constructor
 * decides which methods apply. append and toString need the mode-2 layout, whose head and tail
 * start at one shared sentinel node; add needs the mode-0 layout of maps and a fallback encoder.
 */
package welreno;

import encoders.Encoder;
import encoders.EncodingException;
import encoders.ValueEncoder;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * One layout for three roles picked by {@link #mode}:
 * 0 encodes records (label: encoders, value: value encoders, link: fallback encoder),
 * 1 is a named entry of a chain (label: name, value: value, link: next entry),
 * 2 builds a description string (label: class name, value: chain head, link: chain tail).
 */
public class RecordBuilder {
    public final int mode;
    public Object value;
    public Object link;
    public Object label;

    public RecordBuilder(HashMap nameMap, HashMap kindMap, EncoderPolicy policy) {
        mode = 0;
        label = nameMap;
        value = kindMap;
        link = policy;
    }

    public RecordBuilder() {
        mode = 2;
        // The empty mode-1 sentinel is both head (value) and tail (link), so the first append
        // links after it and toString starts from its successor.
        link = value = new RecordBuilder(0);
        label = "RemoteModel";
    }

    public RecordBuilder(int i) {
        this.mode = 1;
    }

    /**
     * Links a new mode-1 node after the current tail and makes it the tail. This only works when
     * link is a RecordBuilder, so it needs a mode-2 instance. The name may be null, in which case
     * toString prints the bare value.
     */
    public final void append(Object value, String name) {
        RecordBuilder append = new RecordBuilder(0);
        ((RecordBuilder) link).link = append;
        link = append;
        append.value = value;
        append.label = name;
    }

    /**
     * Wraps the output stream, the encoder maps and the fallback encoder in a CandidateSource,
     * then runs the encoder registered for ModelOptions.class. If no encoder is registered, it
     * throws EncodingException. An IOException during encoding returns the bytes written before
     * it.
     */
    public final byte[] add(ModelOptions obj) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            Map encoders = (Map) label;
            CandidateSource w = new CandidateSource(out, encoders, (Map) value, (ValueEncoder) link);
            // The lookup result is cast to ValueEncoder, so a registered object of another type
            // throws ClassCastException.
            Encoder enc = (ValueEncoder) encoders.get(ModelOptions.class);
            if (enc != null) {
                enc.encode(obj, w);
                return out.toByteArray();
            }
            throw new EncodingException("No encoder for " + ModelOptions.class);
        } catch (IOException e) {
            return out.toByteArray();
        }
    }

    @Override
    public final String toString() {
        switch (mode) {
            case 2:
                StringBuilder s = new StringBuilder(32);
                s.append((String) label);
                s.append('{');
                String prefix = "";
                // The walk starts after the sentinel and stops at a node whose link is null.
                for (RecordBuilder cur = (RecordBuilder) ((RecordBuilder) value).link; cur != null; cur = (RecordBuilder) cur.link) {
                    Object value = cur.value;
                    s.append(prefix);
                    String key = (String) cur.label;
                    if (key != null) {
                        s.append(key);
                        s.append('=');
                    }
                    // Arrays are wrapped and deep-printed, and the outer brackets are stripped.
                    // For example, int[]{1, 2} becomes "[[1, 2]]" and then "[1, 2]", so nested
                    // arrays also print their contents.
                    if (value != null && value.getClass().isArray()) {
                        String arrToS = Arrays.deepToString(new Object[] {value});
                        s.append(arrToS, 1, arrToS.length() - 1);
                    } else {
                        s.append(value);
                    }
                    // The separator is empty before the first entry only. For example, append("a",
                    // "x") then append(5, null) yields "RemoteModel{x=a, 5}".
                    prefix = ", ";
                }
                s.append('}');
                return s.toString();
            // Modes 0 and 1 have no custom form and print as Object.toString.
            default:
                return super.toString();
        }
    }
}
