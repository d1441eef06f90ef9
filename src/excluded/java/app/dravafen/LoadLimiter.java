/*
 * Holds one untyped collaborator in mValue and serves many unrelated interfaces by casting that
 * field to whatever type each method expects, so an instance only works for the methods that match
 * how it was built. The central logic is a level-skip rule built on two static fields shared by
 * every instance, plus SharedPreferences values stored under a prefix joined to a caller key. The
 * (key, mode) constructor loads these statics, saveHighestLevel and incrementLoadCount update them
 * after each successful load, and shouldSkipLevel reads them. Other methods join strings with a
 * separator, read from an InputStream, merge an array of SequencedLoaders by earliest deadline,
 * delegate JSON work to Gson, and reschedule stored transport contexts.
 */
package app.dravafen;

import android.content.Context;
import android.content.res.Resources;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;
import android.util.Base64;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;

import app.media.PendingError;

import com.alipay.sdk.app.PayTask;
import com.fun.ad.sdk.channel.model.gdt.GDTNativeUnifiedVideoView;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;
import com.google.gson.JsonSerializationContext;
import com.google.gson.internal.bind.TreeTypeAdapter;
import com.mobile.auth.gatewayauth.CustomInterface;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.qq.e.ads.nativ.NativeADMediaListener;
import com.qq.e.comm.util.AdError;

import app.audio.AudioSinkHolder;

import error.ErrorThrower;

import j$.util.Objects;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Type;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import app.digest.DigestWrapper;

import app.imageio.CandidateItemDecoration;

import app.common.AuthHolder;
import app.common.ErrorLog;

import app.prefs.Prefs;

import app.eventstore.EventDatabase;

import app.source.SequencedLoader;

import app.keyboard.KeyboardFeedback;

import app.reactive.ImeLazyInitializer;
import app.reactive.Observable;
import app.reactive.Subscription;

import app.resource.ResourceHandle;

import app.transport.TransportContext;

/**
 * Every interface method relies on mValue holding the type it casts to; calling a method on an
 * instance built for another role fails with ClassCastException or NullPointerException.
 */
final public class LoadLimiter implements app.callbacks.Callback, app.tasks.Task, app.codec.DataWriter, CandidateItemDecoration, app.hooks.Hook, NativeADMediaListener, app.actions.Action, SequencedLoader, ErrorThrower, JsonSerializationContext ,JsonDeserializationContext ,CustomInterface, ImeLazyInitializer {


    // 17：SparseArray；23：不创建；其余：HashMap
    public LoadLimiter(int kind) {
        // Only the HashMap case suits getQueue, which casts mValue to HashMap; with kind 23 mValue
        // stays null.
        if (kind == 17) {
            mValue = new SparseArray<>();
        } else if (kind != 23) {
            mValue = new HashMap<>();
        }
    }

    /**
     * Any mode other than 19 loads the per-key skip state from preferences into the static fields,
     * overwriting what another instance loaded for a different key.
     */
    public LoadLimiter(String key, int mode) {
        // 19：只保存分隔符，供 joinToString 使用
        if (mode == 19) {
            Objects.requireNonNull(key);
            this.mValue = key;
            return;
        }
        // 从sp里面初始化最大的层级
        this.mValue = null;
        // A missing entry reads as 0, which the rest of the class treats as no recorded level.
        int beijing = Prefs.preferences.getInt(LOG_PHONE_PREFIX + key, 0);
        highestLevel = beijing;
        app.cache.CacheEntry mmpImageDataFactory = app.cache.CacheConfig.current;
        this.mValue = null;
        int success_count = Prefs.preferences.getInt(LOG_LD_COUNT_PREFIX + key, 0);
        android.support.v4.media.IQB.z(this.mValue);
        // Three stored successes switch skipping on; nothing in this class sets limitReached back
        // to 0.
        if (success_count >= 3) {
            limitReached = 1;
        }
    }

    public LoadLimiter(Object val) {
        this.mValue = val;
    }

    public LoadLimiter() {}

    /**
     * Checks the scheme, the comma and the base64 marker in that order, then decodes everything
     * after the first comma. For "data:image/png;base64,AAAA" the header "data:image/png;base64"
     * passes and "AAAA" is decoded. Invalid base64 in the payload makes Base64.decode throw
     * IllegalArgumentException.
     */
    public static ByteArrayInputStream decodeImageDataUrl(String s) {
        if (!s.startsWith("data:image")) {
            throw new IllegalArgumentException("Not a valid image data URL.");
        }
        int commaIndex = s.indexOf(',');
        if (commaIndex == -1) {
            throw new IllegalArgumentException("Missing comma in data URL.");
        }
        if (!s.substring(0, commaIndex).endsWith(";base64")) {
            throw new IllegalArgumentException("Not a base64 image data URL.");
        }
        byte[] bytes = Base64.decode(s.substring(commaIndex + 1), Base64.DEFAULT);
        return new ByteArrayInputStream(bytes);
    }

    /**
     * The returned instance is meant only for joinToString, which reads the separator back from
     * mValue.
     */
    public static LoadLimiter withSeparator(String separator) {
        return new LoadLimiter(separator, 19);
    }


    /**
     * 拉取成功时调用，累计成功次数并保存最高层级记录
     */
    public final synchronized void saveHighestLevel(String key, int level) {
        // The success count is bumped before the level is compared. Any exception is swallowed, so
        // a failure partway can leave the count updated but the level unchanged.
        try {
            incrementLoadCount(key);
            app.logging.Logger.log("拉取成功，保存拉取成功的信息");
            android.support.v4.media.IQB.z(this.mValue);
            app.logging.Logger.log("当前层级是：" + level);
            // 高位优先
            if (highestLevel == 0 || highestLevel > level) {
                highestLevel = level;
                app.logging.Logger.log("更新保存的最高层级：" + highestLevel);
                Prefs.editor.putInt(LOG_PHONE_PREFIX + key, level).apply();
            }
        } catch (Exception e) {
        }

    }


    /**
     * 检查当前层级是否需要跳过
     * @param currentLevel 当前层级
     * @param maxLd 保存的最高层级低于该值时才可能跳过
     * @return 是否需要跳过
     */
    public final synchronized boolean shouldSkipLevel(int currentLevel,int maxLd) {
        // Skipping is possible only after the success limit was reached and a nonzero recorded
        // level is below maxLd. Example: highestLevel 8, maxLd 10, so triggerLevel is 5;
        // currentLevel 4 is skipped and 5 is not. Any exception yields false, so errors never
        // cause a skip.
        try {
        // 成功次数未达到上限时不跳过
        if (limitReached == 0) {
            return false;
        }
            android.support.v4.media.IQB.z(mValue);
            app.logging.Logger.log("开始检查是否需要跳过----------------------------");
            app.logging.Logger.log("当前层级为："+ currentLevel);
            app.logging.Logger.log("当前保存的历史拉取成功的最大层级为：" + highestLevel);
            android.support.v4.media.IQB.z(mValue);

            // 定义需要往上找几个层级
            int levelDiff = 3;
            app.logging.Logger.log("需要往上找的层级为："+ levelDiff);
            android.support.v4.media.IQB.z(mValue);
            int highest = highestLevel;
            // 如果当前层级小于触发层级，跳过
            if (highest != 0 && highest < maxLd) {
                // 计算触发跳过的最小层级
                int triggerLevel = highest - levelDiff;
                boolean b = currentLevel < triggerLevel;
                if (b) {
                    app.logging.Logger.log("需要跳过");
                    return b;
                }
            }
            app.logging.Logger.log("不需要跳过");

            return false;
        } catch (Exception e) {
            app.logging.Logger.d(e.getMessage());
            return false;
        }

    }


    /**
     * Needs the String separator from the mode-19 constructor. An empty iterable gives "",
     * ["a","b"] with ", " gives "a, b", and a null element throws NullPointerException.
     */
    public final String joinToString(Iterable iterable) {
        Iterator it = iterable.iterator();
        StringBuilder sb = new StringBuilder();
        try {
            if (it.hasNext()) {
                Object first = it.next();
                Objects.requireNonNull(first);
                ((Appendable) sb).append(first instanceof CharSequence ? (CharSequence) first : first.toString());
                while (it.hasNext()) {
                    ((Appendable) sb).append(((String) mValue));
                    Object next = it.next();
                    Objects.requireNonNull(next);
                    ((Appendable) sb).append(next instanceof CharSequence ? (CharSequence) next : next.toString());
                }
            }
            return sb.toString();
        } catch (IOException e) {
            // StringBuilder never throws IOException, so reaching this branch would break the
            // Appendable contract.
            throw new AssertionError(e);
        }
    }


    // 拉取成功次数已达到上限时为 1，否则为 0
    public static int limitReached;

    // 拉取成功过的最高层级，0 表示尚无记录
    public static int highestLevel;


    public Object mValue;

    /**
     * The error is always logged, but it is forwarded only when the feedback object holds a
     * Handler; otherwise it is dropped after logging.
     */
    public final void reportAudioSinkError(Exception exc) {
        ErrorLog.d("MediaCodecAudioRenderer", "Audio sink error", exc);
        KeyboardFeedback dispatcher = ((AudioSinkHolder) mValue).feedback;
        Handler handler = (Handler) dispatcher.primary;
        if (handler != null) {
            handler.post(new app.audio.ErrorPoster(dispatcher, exc, 1));
        }
    }

    @Override
    public final void checkPendingError() {
        try {
            // 先检查加载器自身的错误，再抛出已记录的错误
            ((app.loading.ProcessorHolder) mValue).loader.checkPendingError();
            PendingError pendingError = ((app.loading.ProcessorHolder) mValue).fatalError;
            if (pendingError != null) {
                throw pendingError;
            }
        } catch (Throwable thrown) {
            // Rethrows checked throwables unchanged without declaring them, because the interface
            // method has no throws clause.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final Object newSha256Digest() {
        try {
            // Every Java platform must supply SHA-256, so the checked exception is only rewrapped
            // for completeness.
            return new DigestWrapper(MessageDigest.getInstance("SHA-256"));
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public final Object deserialize(JsonElement jsonElement, Type type) {
        // Both JSON contexts hand the work to the Gson instance of the TreeTypeAdapter held in
        // mValue.
        return ((TreeTypeAdapter) mValue).gson.fromJson(jsonElement, type);
    }

    @Override
    public final Object subscribe(Observable observable) {
        // The callback gets this instance and the subscription, and the subscription is returned
        // as the caller's handle.
        Subscription subscription = new Subscription(observable);
        observable.addCallback(new app.reactive.SubscriberTask(1, this, subscription));
        return subscription;
    }

    @Override
    public final Object execute() {
                // Only transport contexts that still have at least one event row are selected, and
                // DISTINCT removes the duplicates the join creates.
                app.scheduling.ContextHolder contextHolder = (app.scheduling.ContextHolder) mValue;
                SQLiteDatabase mDatabase = ((EventDatabase) contextHolder.eventDatabase).getDatabase();
                mDatabase.beginTransaction();
                List<TransportContext> list;
                try {
                    list = (List) EventDatabase.mapCursor(mDatabase.rawQuery("SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id", new String[0]), app.eventstore.ContextRowMapper.INSTANCE);
                    // The rows are fully read into a list inside the transaction, and scheduling
                    // happens after endTransaction, so registry calls never run inside it.
                    mDatabase.setTransactionSuccessful();
                } finally {
                    mDatabase.endTransaction();
                }
                for (TransportContext transportContext : list) {
                    ((app.scheduling.ContextRegistry) contextHolder.registry).schedule(transportContext,1,false);
                }

                return null;
    }

    @Override
    public final long nextDeadline() {
        // Long.MIN_VALUE from a loader means it has no deadline and is ignored. Loaders at 500,
        // MIN and 300 give 300, and if every loader reports MIN the result is MIN as well.
        long min = Long.MAX_VALUE;
        for (SequencedLoader loader : (SequencedLoader[]) this.mValue) {
            long f = loader.nextDeadline();
            if (f != Long.MIN_VALUE) {
                min = Math.min(min, f);
            }
        }
        return min == Long.MAX_VALUE ? Long.MIN_VALUE : min;

    }

    @Override
    public final int readUnsignedShort() throws IOException {
        // Java evaluates the left operand first, so the first byte becomes the high half: bytes
        // 0x12 then 0x34 give 0x1234.
        return readUnsignedByte() << 8 | readUnsignedByte();
    }

    @Override
    public final Type getType() {
        return (Type) this.mValue;
    }

    @Override
    public final boolean hasPending() {
        // True as soon as any wrapped loader reports pending work; an empty array gives false.
        SequencedLoader[] loaders = (SequencedLoader[]) this.mValue;
        for (SequencedLoader loader : loaders) {
            if (loader.hasPending()) {
                return true;
            }
        }
        return false;

    }

    @Override
    public final int readFully(int byteCount, byte[] buffer) throws IOException {
        // Keeps reading until byteCount bytes arrive or the stream ends, and returns a partial
        // count at end of stream. Asking for 10 bytes when 4 remain returns 4. It throws only when
        // the stream ends before any byte is read; a byteCount of 0 returns 0.
        int totalRead = 0;
        int lastRead = 0;
        while (totalRead < byteCount) {
            lastRead = ((InputStream) this.mValue).read(buffer, totalRead, byteCount - totalRead);
            if (lastRead == -1) {
                break;
            }
            totalRead += lastRead;
        }
        if (totalRead != 0 || lastRead != -1) {
            return totalRead;
        }
        throw new app.imageio.EndOfStreamException();

    }

    @Override
    public final void hideLoading() {
        ((PayTask) this.mValue).dismissLoading();
    }

    @Override
    public final boolean writeStreamToFile(Object obj, File file, app.codec.CodecOptions option) {
        InputStream inputStream = (InputStream) obj;
        // A 64 KiB buffer is borrowed from the pool and always returned in finally, even when
        // writing fails.
        byte[] array = (byte[]) ((app.pool.BufferPool) mValue).get(65536, byte[].class);
        boolean success = false;
        OutputStream outputStream = null;
        try {
            outputStream = new FileOutputStream(file);
            int read;
            while ((read = inputStream.read(array)) != -1) {
                outputStream.write(array, 0, read);
            }
            // Closing inside the try means a failed flush on close counts as failure; the second
            // close in finally only covers the error path.
            outputStream.close();
            success = true;
        } catch (IOException e) {
            // Level 3 is Log.DEBUG, so the failure is logged only when debug logging is enabled
            // for the tag, and the method then returns false.
            if (Log.isLoggable("StreamEncoder", 3)) {
                Log.d("StreamEncoder", "Failed to encode data onto the OutputStream", e);
            }
        } finally {
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException ignored) {
                }
            }
            ((app.pool.BufferPool) mValue).put(array);
        }

        return success;
    }

    @Override
    public final void onClick(Context context) {
        ((PhoneNumberAuthHelper) ((AuthHolder) this.mValue).authHelper).quitPrivacyPage();
    }

    /**
     * Once limitReached is set, later calls return at once without touching preferences.
     */
    public final void incrementLoadCount(String key) {
        app.cache.CacheEntry mmpImageDataFactory = app.cache.CacheConfig.current;
        this.mValue = null;
        if (limitReached == 1){
            return;
        }
        // 获取当前计数值
        int currentCount = Prefs.preferences.getInt(LOG_LD_COUNT_PREFIX + key, 0);
        app.logging.Logger.log("current ld success count: %s", currentCount);
        android.support.v4.media.IQB.z(this.mValue);
        // 获取最大次数限制
        int maxCount =  3;
        app.logging.Logger.log("limit ld success count: %s", maxCount);
        // At the limit the count is not raised further; instead skipping is switched on. With a
        // stored count of 2, this call writes 3 but leaves limitReached at 0 until the next call
        // or a constructor reads the count again.
        if (currentCount >= maxCount) {
            limitReached = 1;
            return;
        }
        // 计数值加1
        int newCount = currentCount + 1;
        app.logging.Logger.log("record ld success count: %s", newCount);
        // 保存到SharedPreferences
        Prefs.editor.putInt(LOG_LD_COUNT_PREFIX + key, newCount).apply();

    }

    @Override
    public final void onVideoClicked() {
        app.logging.Logger.d("GDTNativeUnifiedAd video onVideoClicked");
        // Forwards the click to the video view's View.OnClickListener field when it is set,
        // passing the view's other field as the clicked view.
        GDTNativeUnifiedVideoView GDTNativeUnifiedVideoView = (GDTNativeUnifiedVideoView) this.mValue;
        View.OnClickListener onClickListener = GDTNativeUnifiedVideoView.h;
        if (onClickListener != null) {
            onClickListener.onClick(GDTNativeUnifiedVideoView.f);
        }

    }

    /**
     * The remaining video callbacks only log the event and change no state.
     */
    @Override
    public final void onVideoCompleted() {
        app.logging.Logger.d("GDTNativeUnifiedAd video onVideoCompleted");
    }

    @Override
    public final void onVideoError(AdError adError) {
        app.logging.Logger.d("GDTNativeUnifiedAd video onVideoError");
    }

    @Override
    public final void onVideoInit() {
        app.logging.Logger.d("GDTNativeUnifiedAd video onVideoInit");
    }

    @Override
    public final void onVideoLoaded(int videoDuration) {
        app.logging.Logger.d("GDTNativeUnifiedAd video onVideoLoaded");
    }

    @Override
    public final void onVideoLoading() {
        app.logging.Logger.d("GDTNativeUnifiedAd video onVideoLoading");
    }

    @Override
    public final void onVideoPause() {
        app.logging.Logger.d("GDTNativeUnifiedAd video onVideoPause");
    }

    @Override
    public final void onVideoReady() {
        app.logging.Logger.d("GDTNativeUnifiedAd video onVideoReady");
    }

    @Override
    public final void onVideoResume() {
        app.logging.Logger.d("GDTNativeUnifiedAd video onVideoResume");
    }

    @Override
    public final void onVideoStart() {
        app.logging.Logger.d("GDTNativeUnifiedAd video onVideoStart");
    }

    @Override
    public final void onVideoStop() {
        app.logging.Logger.d("GDTNativeUnifiedAd video onVideoStop");
    }


    @Override
    public final boolean runUntil(long limit) {
        // Works in rounds. Each round runs every loader whose deadline equals the current minimum,
        // or is set and at or before limit, and the loop stops when a round makes no progress or
        // no deadlines remain. With limit 100 and loaders at 50 and 200, only the first runs. The
        // result is true if any round made progress.
        boolean madeProgress = false;
        while (true) {
            long deadline = nextDeadline();
            if (deadline != Long.MIN_VALUE) {
                boolean progressThisRound = false;
                for (SequencedLoader loader : (SequencedLoader[]) this.mValue) {
                    long f = loader.nextDeadline();
                    if ((f == deadline || (f != Long.MIN_VALUE && f <= limit)) && loader.runUntil(limit)) {
                        progressThisRound = true;
                    }
                }
                madeProgress |= progressThisRound;
                if (!progressThisRound) {
                    return madeProgress;
                }
            } else {
                return madeProgress;
            }
        }
    }

    @Override
    public final ResourceHandle transform(ResourceHandle resource, app.codec.CodecOptions option) {
        // A null resource passes through as null; otherwise it is wrapped together with the
        // Resources held in mValue.
        Resources resources = (Resources) this.mValue;
        if (resource == null) {
            return null;
        }
        return new app.imageio.ResourceWrapper(resources, resource);
    }

    @Override
    public final JsonElement serialize(Object obj) {
        return ((TreeTypeAdapter) this.mValue).gson.toJsonTree(obj);
    }

    // 最高层级的存储键前缀
    private static final String LOG_PHONE_PREFIX = "j_highest_";
    // 拉取成功次数的存储键前缀
    private static final String LOG_LD_COUNT_PREFIX = "j_ld_count_";

    @Override
    public final long skip(long total) throws IOException {
        // A negative count skips nothing. When InputStream.skip returns 0 or less, one byte is
        // read to tell a stall from the end of the stream. Asking to skip 10 when 6 remain returns
        // 6.
        if (total < 0) {
            return 0;
        }
        long remaining = total;
        while (remaining > 0) {
            long skipped = ((InputStream) this.mValue).skip(remaining);
            if (skipped <= 0) {
                if (((InputStream) this.mValue).read() == -1) {
                    break;
                }
                skipped = 1;
            }
            remaining -= skipped;
        }
        return total - remaining;
    }

    @Override
    public final short readUnsignedByte() throws IOException {
        // Returns the byte as an unsigned value from 0 to 255, and throws instead of returning -1
        // at the end of the stream.
        int read = ((InputStream) this.mValue).read();
        if (read != -1) {
            return (short) read;
        }
        throw new app.imageio.EndOfStreamException();
    }

    @Override
    public final long minOffset() {
        // Uses the same rule as nextDeadline: loaders reporting Long.MIN_VALUE are ignored, and
        // MIN is returned when none has an offset.
        long min = Long.MAX_VALUE;
        for (SequencedLoader loader : (SequencedLoader[]) this.mValue) {
            long f = loader.minOffset();
            if (f != Long.MIN_VALUE) {
                min = Math.min(min, f);
            }
        }
        return min == Long.MAX_VALUE ? Long.MIN_VALUE : min;

    }

    @Override
    public final void seekAll(long position) {
        // Applies the same position to every wrapped loader in array order.
        for (SequencedLoader loader : (SequencedLoader[]) this.mValue) {
            loader.seekAll(position);
        }
    }

    // 按键取出队列，不存在时新建
    public final Deque getQueue(String key) {
        // Locking on the map means concurrent callers asking for the same key get the same deque,
        // but the deque itself is used outside the lock.
        Deque deque;
        synchronized ((HashMap) mValue) {
            deque = (Deque) ((HashMap) mValue).get(key);
            if (deque == null) {
                deque = new ArrayDeque<>();
                ((HashMap) mValue).put(key, deque);
            }
        }
        return deque;
    }

    @Override
    public final JsonElement serialize(Object obj, Type type) {
        return ((TreeTypeAdapter) this.mValue).gson.toJsonTree(obj, type);
    }

    // 不声明受检异常而原样抛出
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Generic erasure makes the cast unchecked at run time, so the original throwable is
        // thrown as is; the RuntimeException return type only lets callers write "throw
        // sneakyThrow(e)".
        throw (T) thrown;
    }

}
