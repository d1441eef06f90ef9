/*
 * Gathers unrelated static helpers: building an event record from a stored sequence value, type
 * and null checks, WAV header checks and chunk seeking, XmlPullParser tag and attribute tests, and
 * date-format construction. It also covers coroutine cancellation checks and exception dispatch,
 * image decoding with fixed strategies, and logger lookup. getLogger and getDefaultLogger share
 * instanceCache, which getLogger creates lazily under the class lock.
 */
package welreno;

import android.content.Context;

import async.ExceptionHandler;
import async.JobHandle;
import async.JobKey;
import async.ResultHolder;
import async.ServiceSession;
import decoder.HighQualityStrategy;
import decoder.ImageDecoder;
import decoder.LowQualityStrategy;
import decoder.SampleStrategy;
import decoder.ScaleStrategy;
import decoding.DecodeResult;
import diagnostics.CoroutineDiagnostic;
import diagnostics.ServiceLoaderRegistry;
import display.DensityUtils;
import events.EventPayload;
import events.EventRecord;
import extractor.ExtractorInput;
import identity.InstanceIds;
import imagesource.BufferSource;
import imagesource.ImageSource;
import media.ErrorLog;
import media.ParsableBytes;
import parsing.ParserError;
import resources.DrawableResources;
import runtime.ContextHolder;
import scaling.ScaledResult;
import settings.GdtConfig;
import util.Codec;
import util.SeqLock;
import wav.ChunkHeader;

import java.io.IOException;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.Collection;
import java.util.Locale;

import kotlin.ExceptionsKt;
import kotlin.coroutines.CoroutineContext;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public abstract class MlUtils {

    public static Method reflectMethod;
    /**
     * getLogger creates this on first use and accesses it only while holding the MlUtils class
     * monitor.
     */
    public static QueryStateHelper instanceCache;

    public static ResultHolder emptyResult() {
        return new ResultHolder(null);
    }

    public static EventRecord buildTimingRecord() {
        // The timestamp is taken before the try, so the normal record carries the time the call
        // started.
        long currentTimeMillis = System.currentTimeMillis();
        try {
            long seqVal;
            EventPayload payload = new EventPayload(ContextHolder.getInstance().getAppKey());
            Context context = ContextHolder.getInstance().context;
            // Reads the stored sequence under the SeqLock class monitor, so the read does not
            // interleave with other code holding that monitor.
            synchronized (SeqLock.class) {
                seqVal = Codec.getLongPref(context, "alipay_cashier_ap_seq_v");
            }
            // The long sequence is narrowed to short, which keeps its low 16 bits; for example,
            // 70000 becomes 4464.
            return EventRecord.create("NP", currentTimeMillis, payload, (short) seqVal, new GdtConfig());
        } catch (Exception unused) {
            // Any failure above falls back to an EX record with time 0, an empty payload and
            // sequence 0. If that also fails, the method returns null, so callers must handle
            // null.
            try {
                return EventRecord.create("EX", 0L, new EventPayload(""), (short) 0, new GdtConfig());
            } catch (Exception unused2) {
                return null;
            }
        }
    }

    /**
     * Returns true for primitive classes, String, the eight boxed primitive wrappers and Void.
     * Other types, such as BigDecimal or array classes, return false, and a null class throws
     * NullPointerException.
     */
    public static boolean isSimpleType(Class<?> cls) {
        if (cls.isPrimitive()) return true;
        if (cls.equals(String.class)) return true;
        if (cls.equals(Integer.class)) return true;
        if (cls.equals(Long.class)) return true;
        if (cls.equals(Double.class)) return true;
        if (cls.equals(Float.class)) return true;
        if (cls.equals(Boolean.class)) return true;
        if (cls.equals(Short.class)) return true;
        if (cls.equals(Character.class)) return true;
        if (cls.equals(Byte.class)) return true;
        if (cls.equals(Void.class)) return true;
        return false;
    }

    public static void requireNonNulls(Object... objArr) {
        // Stops at the first null and names its position; for example, requireNonNulls("a", null)
        // throws with the message at index 1. An empty argument list passes.
        for (int i = 0; i < objArr.length; i++) {
            if (objArr[i] == null) {
                StringBuilder sb = new StringBuilder(20);
                sb.append("at index ");
                sb.append(i);
                throw new NullPointerException(sb.toString());
            }
        }
    }

    public static boolean isWavFile(ExtractorInput extractorInput) throws IOException {
        ParsableBytes parsableBytes = new ParsableBytes(8);
        int i = ChunkHeader.read(extractorInput, parsableBytes).id;
        // The first chunk id must equal one of two accepted values; any other id returns false
        // without looking further.
        if (i != 1380533830 && i != 1380333108) {
            return false;
        }
        // Copies the next four bytes into the scratch buffer and rewinds it, so readInt decodes
        // them from offset 0.
        extractorInput.peekFully(parsableBytes.data, 0, 4);
        parsableBytes.setPosition(0);
        int readInt = parsableBytes.readInt();
        // A mismatched form type is logged with its value and reported as false rather than
        // thrown.
        if (readInt != 1463899717) {
            ErrorLog.warn("WavHeaderReader", "Unsupported form type: " + readInt);
            return false;
        }
        return true;
    }

    public static final void checkCoroutineActive(CoroutineContext coroutineContext) {
        // A context with no job counts as active. Only an inactive job throws, and that job must
        // also be a ServiceSession or the cast fails.
        JobHandle jobHandle = (JobHandle) coroutineContext.get(JobKey.key);
        if (!(jobHandle == null || jobHandle.isActive())) {
            throw ((ServiceSession) jobHandle).getCancellationException();
        }
    }

    public static String getAttributeValue(XmlPullParser xmlPullParser, String str) {
        int attributeCount = xmlPullParser.getAttributeCount();
        // Scans attributes in order and returns the value of the first exact, case-sensitive name
        // match; returns null when none matches.
        for (int i = 0; i < attributeCount; i++) {
            if (xmlPullParser.getAttributeName(i).equals(str)) {
                return xmlPullParser.getAttributeValue(i);
            }
        }
        return null;
    }

    public static String getAppInstanceId(Context context) {
        String appInstanceId;
        synchronized (InstanceIds.class) {
            appInstanceId = InstanceIds.get(context, false);
        }
        return appInstanceId;
    }

    public static SimpleDateFormat getDateFormat(int i, int i2) {
        StringBuilder sb = new StringBuilder();
        String datePattern;
        // Date styles 0 to 3 give progressively shorter patterns; for example, getDateFormat(1, 3)
        // builds MMMM d, yyyy h:mm a.
        if (i == 0) {
            datePattern = "EEEE, MMMM d, yyyy";
        } else if (i == 1) {
            datePattern = "MMMM d, yyyy";
        } else if (i == 2) {
            datePattern = "MMM d, yyyy";
        } else if (i == 3) {
            datePattern = "M/d/yy";
        } else {
            throw new IllegalArgumentException(android.support.v4.media.IQB.d("Unknown DateFormat style: ", i));
        }
        sb.append(datePattern);
        sb.append(" ");
        String timePattern;
        // Time styles 0 and 1 share the pattern with a zone. The date style is checked first, so a
        // bad date style throws before the time style is looked at.
        if (i2 == 0 || i2 == 1) {
            timePattern = "h:mm:ss a z";
        } else if (i2 == 2) {
            timePattern = "h:mm:ss a";
        } else if (i2 == 3) {
            timePattern = "h:mm a";
        } else {
            throw new IllegalArgumentException(android.support.v4.media.IQB.d("Unknown DateFormat style: ", i2));
        }
        sb.append(timePattern);
        // Locale.US fixes month and AM/PM text whatever the device locale is, and every call
        // returns a new SimpleDateFormat, which is not thread-safe to share.
        return new SimpleDateFormat(sb.toString(), Locale.US);
    }

    public static final void handleCoroutineException(CoroutineContext coroutineContext, Throwable th) {
        // Calls each registered handler in turn. A handler that throws does not stop the loop: its
        // failure goes to the current thread's uncaught-exception handler and the next handler
        // runs.
        for (ExceptionHandler exceptionHandler : (Collection<ExceptionHandler>) ServiceLoaderRegistry.handlers) {
            try {
                exceptionHandler.handle(coroutineContext, th);
            } catch (Throwable th2) {
                Throwable runtimeException;
                // If the handler rethrew the original exception, it is reported as is. Otherwise
                // the handler's failure is wrapped and the original is attached as suppressed, so
                // both stay visible.
                if (th == th2) {
                    runtimeException = th;
                } else {
                    runtimeException = new RuntimeException("Exception while trying to handle coroutine exception", th2);
                    ExceptionsKt.addSuppressed(runtimeException, th);
                }
                Thread currentThread = Thread.currentThread();
                currentThread.getUncaughtExceptionHandler().uncaughtException(currentThread, runtimeException);
            }
        }
        try {
            // Attaches a CoroutineDiagnostic for the context as a suppressed exception; a failure
            // here is ignored so the final report still takes place.
            ExceptionsKt.addSuppressed(th, new CoroutineDiagnostic(coroutineContext));
        } catch (Throwable unused) {
        }
        Thread currentThread2 = Thread.currentThread();
        // Finally reports the original exception to the current thread's uncaught-exception
        // handler, even when no handlers are registered.
        currentThread2.getUncaughtExceptionHandler().uncaughtException(currentThread2, th);
    }

    public static boolean isEndTagNamed(XmlPullParser xmlPullParser, String str) throws XmlPullParserException {
        // Event type 3 is XmlPullParser.END_TAG; the name is compared only for end tags, exactly
        // and case-sensitively.
        if (xmlPullParser.getEventType() != 3 || !xmlPullParser.getName().equals(str)) {
            return false;
        }
        return true;
    }

    public static boolean isStartTag(XmlPullParser xmlPullParser) throws XmlPullParserException {
        // Event type 2 is XmlPullParser.START_TAG.
        return xmlPullParser.getEventType() == 2;
    }

    public static boolean isStartTagNamed(XmlPullParser xmlPullParser, String str) throws XmlPullParserException {
        // Short-circuits, so getName is called only when the current event is a start tag.
        return isStartTag(xmlPullParser) && xmlPullParser.getName().equals(str);
    }

    public static DecodeResult decodeSampled(ImageSource imageSource, DrawableResources drawableResources) throws IOException {
        // The four decode helpers differ only in scale, strategy, final flag and result code. This
        // one uses scale 1.0, SampleStrategy, false and code 0.
        return new DecodeResult(ImageDecoder.decode(imageSource, drawableResources, 1.0f, SampleStrategy.instance, false), 0);
    }

    public static ScaledResult decodeWithScale(BufferSource bufferSource, DrawableResources drawableResources, boolean applyDensity) throws IOException {
        // Scale is the device density only when applyDensity is true and 1.0 otherwise; the result
        // code is 0.
        return new ScaledResult(ImageDecoder.decode(bufferSource, drawableResources, applyDensity ? DensityUtils.getDensity() : 1.0f, ScaleStrategy.instance, false), 0);
    }

    public static DecodeResult decodeLowQuality(ImageSource imageSource, DrawableResources drawableResources) throws IOException {
        // Uses scale 1.0 with LowQualityStrategy; the result code is 2.
        return new DecodeResult(ImageDecoder.decode(imageSource, drawableResources, 1.0f, LowQualityStrategy.instance, false), 2);
    }

    public static DecodeResult decodeHighQuality(ImageSource imageSource, DrawableResources drawableResources) throws IOException {
        // The only decode helper here that passes true as the last flag; it always scales by
        // device density and uses result code 3.
        return new DecodeResult(ImageDecoder.decode(imageSource, drawableResources, DensityUtils.getDensity(), HighQualityStrategy.instance, true), 3);
    }

    public static ChunkHeader findWavChunk(int chunkId, ExtractorInput extractorInput, ParsableBytes parsableBytes) throws IOException {
        // Reads headers until one carries chunkId, skipping size plus 8 bytes for every other
        // chunk; for example, a chunk of size 16 skips 24 bytes.
        ChunkHeader chunkHeader = ChunkHeader.read(extractorInput, parsableBytes);
        while (true) {
            int i = chunkHeader.id;
            if (i == chunkId) {
                return chunkHeader;
            }
            android.support.v4.media.IQB.A("Ignoring unknown WAV chunk: ", i, "WavHeaderReader");
            // The sum is computed as a long, so a size near the int limit cannot overflow. For
            // example, size 2147483640 gives 2147483648, which is over the limit, so ParserError
            // is thrown instead of skipping.
            long j = chunkHeader.size + 8L;
            if (j <= 2147483647L) {
                extractorInput.skipFully((int) j);
                chunkHeader = ChunkHeader.read(extractorInput, parsableBytes);
            } else {
                throw ParserError.create("Chunk is too large (~2GB+) to skip; id: " + i);
            }
        }
    }

    public static synchronized MlLogger getLogger(LoggingOptions loggingOptions) {
        MlLogger mlLogger;
        synchronized (MlUtils.class) {
            // The static synchronized modifier and the inner block lock the same MlUtils class
            // monitor, so the cache is created only once.
            if (instanceCache == null) {
                instanceCache = new QueryStateHelper(0);
            }
            mlLogger = (MlLogger) instanceCache.get(loggingOptions);
        }
        return mlLogger;
    }

    public static synchronized MlLogger getDefaultLogger() {
        // Both required options are always set, so the missing-properties branch is never taken.
        byte setFlags = (byte) ((byte) 1 | 2);
        if (setFlags == 3) {
            return getLogger(new LoggingOptions("common", true, 1));
        }
        StringBuilder missing = new StringBuilder();
        if ((setFlags & 1) == 0) {
            missing.append(" enableFirelog");
        }
        if ((setFlags & 2) == 0) {
            missing.append(" firelogEventType");
        }
        throw new IllegalStateException("Missing required properties:".concat(missing.toString()));
    }
}
