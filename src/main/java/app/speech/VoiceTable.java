/*
 * Builds static lookup tables once, when the class loads. Seven voice codes are paired by list
 * position with display names and app keys, and six speaker names are numbered from zero in both
 * directions. The three voice lists must stay equal in length and in the same order, because the
 * pairing loop reads names and keys at each code's index. The maps are LinkedHashMaps, so
 * iterating them follows insertion order.
 */
package app.speech;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;

import kotlin.collections.CollectionsKt;

public abstract class VoiceTable {
    public static final ArrayList voiceCodes;
    public static final ArrayList voiceNames;
    public static final LinkedHashMap nameByCode;
    public static final ArrayList appKeys;
    public static final LinkedHashMap keyByCode;
    public static final ArrayList speakerNames;
    public static final LinkedHashMap speakerById;
    public static final LinkedHashMap idBySpeaker;

    static {
        voiceCodes = new ArrayList();
        voiceNames = new ArrayList();
        nameByCode = new LinkedHashMap();
        appKeys = new ArrayList();
        keyByCode = new LinkedHashMap();
        speakerNames = new ArrayList();
        speakerById = new LinkedHashMap();
        idBySpeaker = new LinkedHashMap();

        voiceCodes.add("mandarin");
        voiceCodes.add("lmz");
        voiceCodes.add("shandongnese");
        voiceCodes.add("henanese");
        voiceCodes.add("tianjinese");
        voiceCodes.add("shanghainese");
        voiceCodes.add("minnanese");

        voiceNames.add("普通话");
        voiceNames.add("四川话");
        voiceNames.add("山东话");
        voiceNames.add("河南话");
        voiceNames.add("天津话");
        voiceNames.add("上海话");
        voiceNames.add("闽南话");

        appKeys.add("YOUR_APP_KEY_1");
        appKeys.add("YOUR_APP_KEY_2");
        appKeys.add("YOUR_APP_KEY_3");
        appKeys.add("YOUR_APP_KEY_4");
        appKeys.add("YOUR_APP_KEY_5");
        appKeys.add("YOUR_APP_KEY_6");
        appKeys.add("YOUR_APP_KEY_7");

        // Pair each voice code with its display name and app key by position
        Iterator it = voiceCodes.iterator();
        int idx = 0;
        while (it.hasNext()) {
            Object item = it.next();
            int i = idx;
            idx++;
            // Overflow guard in the Kotlin style for indexed loops; with seven codes, i stays
            // between 0 and 6 and the guard never fires.
            if (i < 0) CollectionsKt.throwIndexOverflow();
            String code = (String) item;
            // For example, the code at index 1 gets voiceNames.get(1) and appKeys.get(1); a
            // shorter names or keys list would throw IndexOutOfBoundsException.
            nameByCode.put(code, voiceNames.get(i));
            keyByCode.put(code, appKeys.get(i));
        }

        // The default entry sits at position zero, so its id is 0.
        speakerNames.add("default");
        speakerNames.add("xiaoyan");
        speakerNames.add("aisjiuxu");
        speakerNames.add("aisxping");
        speakerNames.add("aisjinger");
        speakerNames.add("aisbabyxu");

        it = speakerNames.iterator();
        idx = 0;
        while (it.hasNext()) {
            Object item = it.next();
            int i = idx;
            idx++;
            if (i < 0) CollectionsKt.throwIndexOverflow();
            String name = (String) item;
            // idx has already been incremented, so idx - 1 equals i: the first speaker maps to 0
            // and the sixth to 5.
            speakerById.put(idx - 1, name);
            int spkId = idx - 1;
            // In this reverse map, a duplicated speaker name would keep only the last id it was
            // given.
            idBySpeaker.put(name, spkId);
        }
    }
}
