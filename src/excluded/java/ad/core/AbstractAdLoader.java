/*
 * Base class that turns ad lifecycle events (load start, success and failure, show, click, close,
 * reward, video skip and complete) into two outputs: callbacks to every registered
 * AdEventListener, made while holding the listeners lock, and event reports through the reporter
 * built at construction. Each report is tied to an AdResultQueue. Load events use the newest queue
 * in queues, while per-ad events look up the queue holding the given ad and take its AdTrackInfo
 * and start time from it. Clicks and successful shows are queued as ReportTask objects on the
 * shared Reporter.queue, and the other events report directly. reportShow also adds show prices to
 * shared preferences and clears the flag that lets reportCloseByUser report once per show.
 */
package ad.core;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;

import common.AdEventListener;
import common.AppPrefs;
import common.DispatcherRegistry;
import common.KeyInputEvent;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import model.Pid;
import report.ReportLog;
import report.ReportTask;
import report.Reporter;
import sdk.AdGlobals;
import sdk.GlobalAdListener;
import sdk.KeyboardEventListener;
import session.ActivityTracker;
import session.AdSessionManager;
import task.DispatchRunnable;
import track.Tracker;
import track.Trackers;

/**
 * 广告加载器基类，定义加载、展示、点击、关闭等生命周期事件的回调与上报
 * */
public abstract class AbstractAdLoader extends BaseAdLoader {
	/**
	 * Created once in the constructor by buildReporter; every report in this class goes through
	 * it, either directly or inside a queued task.
	 */
	public final Reporter reporter;

	public AbstractAdLoader(KeyboardEventListener config, Pid pid, boolean show4Cache, boolean cacheSucc, boolean checkCacheSucc)
	{
		super(config, pid, show4Cache);
		// buildReporter is overridable and runs from this constructor, so an override executes
		// before the subclass's own field initializers and constructor body.
		this.reporter = buildReporter();
	}

	/**
	 * 创建当前loader需要使用的reporter
	 * */
	public Reporter buildReporter()
	{
		Object queue = Reporter.queue;
		Pid adPid = this.pid;
		// The reporter is keyed by pid id, ad type and the id of the pid's ssp, read from
		// this.pid, which must already be assigned when the constructor calls this.
		return new Reporter(adPid.id, adPid.adType, adPid.ssp.id);
	}

	/**
	 * 解析当前loader的error信息到reporter能使用的错误信息
	 * */
	public Object mapError(int error, String msg)
	{
		// By default the numeric code is reported unchanged, boxed as an Integer; subclasses can
		// override this to supply a message or a richer object.
		return error;
	}

	public static String getTid(Map ext)
	{
		// Returns an empty string, never null, for a null map or a missing tid, so callers can put
		// the result straight into report arguments.
		if (ext == null) return "";
		String tid = (String) ext.get("tid");
		return tid == null ? "" : tid;
	}

	@Override
	public final void onLoadError(int error, String errorMsg)
	{
		// Base handling runs first, then the failure is reported as ld_err against the newest
		// queue, taken with peekLast.
		super.onLoadError(error, errorMsg);
		AdResultQueue tracker = (AdResultQueue) queues.peekLast();
		AdTrackInfo info = trackInfoOf(tracker);
		// 错误码 -975312468 时直接上报 errorMsg
		Object errorx = error != -975312468 ? mapError(error, errorMsg) : errorMsg;

		reporter.report(null, "ld_err", startTimeOf(tracker), info,
			"err", errorx);
	}

	@Override
	public final void onLoadSucceeded(Object content, AdResultQueue tracker, String... tid)
	{
		GlobalAdListener globalListener = AdGlobals.listener;
		if (globalListener != null)
		{
			BaseAdLoader loader = (BaseAdLoader) this.dispatcher.loader;
			Pid adPid = loader.pid;
			loader.refresh();
			String adType = adPid.adType;
			String sspType = adPid.ssp.type;
		}
		// Listeners are notified before the report, with the list locked so code synchronized on
		// the same list cannot change it mid-iteration.
		synchronized (this.listeners)
		{
			for (AdEventListener callback : (ArrayList<AdEventListener>) this.listeners)
				callback.onAdLoaded();
		}
		AdTrackInfo info = trackInfoOf(tracker);
		// tid is optional varargs: it is reported only when at least one value is given and the
		// first is non-empty; otherwise the report has no tid field.
		if (tid.length > 0 && !TextUtils.isEmpty(tid[0]))
		{
			reporter.report(content, "ld_succeed", startTimeOf(tracker), info,
				"tid", tid[0]);
		}
		else
		{
			reporter.report(content, "ld_succeed", startTimeOf(tracker), info);
		}
	}

	public final void reportLoadStart(String tid)
	{
		GlobalAdListener globalListener = AdGlobals.listener;
		if (globalListener != null)
		{
			Pid adPid = ((BaseAdLoader) this.dispatcher.loader).pid;
			String adType = adPid.adType;
			String sspType = adPid.ssp.type;
			Log.d("DomesticAdService", "ad global onAdLoad -> aid: " + adType);
		}
		synchronized (this.listeners)
		{
			for (AdEventListener callback : (ArrayList<AdEventListener>) this.listeners)
				callback.onAdLoadStart();
		}
		// Load start uses the newest queue and, unlike load success, always sends a tid field,
		// even when it is null or empty.
		AdResultQueue tracker = (AdResultQueue) queues.peekLast();
		AdTrackInfo info = trackInfoOf(tracker);
		reporter.report(null, "ld_start",
			startTimeOf(tracker), info, "tid", tid);
	}

	public final void onClick(Object ad, boolean reportStat, String... tid)
	{
		HashMap ext = null;
		// A null or empty tid leaves ext null, and reportClick then reports an empty tid through
		// getTid(null).
		if (tid != null && tid.length != 0)
		{
			ext = new HashMap();
			ext.put("tid", tid[0]);
		}
		reportClick(ad, reportStat, ext);
	}

	public final void reportLoadFailed(String errMsg, String tid)
	{
		// Passes the code -975312468, so reportLoadError reports errMsg itself instead of calling
		// mapError.
		reportLoadError(-975312468, errMsg, tid);
	}

	/**
	 * 广告点击，回调监听并上报点击事件
	 *
	 * @param currentAd 必须，当前广告源拥有的广告
	 * @param extra 选传，点击相关的信息
	 */
	public final void reportClick(Object currentAd, boolean reportStat, HashMap extra)
	{
		GlobalAdListener globalListener = AdGlobals.listener;
		if (globalListener != null)
		{
			Pid adPid = ((BaseAdLoader) this.dispatcher.loader).pid;
			String adType = adPid.adType;
			String sspType = adPid.ssp.type;
		}
		synchronized (this.listeners)
		{
			for (AdEventListener callback : (ArrayList<AdEventListener>) this.listeners)
			{
				Tracker defaultTracker = Trackers.DEFAULT;
				// Listeners receive extra as given, which may be null.
				callback.onAdClick(extra);
			}
		}

		AdResultQueue tracker = findQueue(currentAd);
		AdTrackInfo info = trackInfoFor(currentAd, tracker);
		Tracker defaultTracker = Trackers.DEFAULT;
		String tid = getTid(extra);
		Reporter reporter = this.reporter;
		long startTime = startTimeOf(tracker);
		Object[] objArgs = Reporter.tidArgs(tid);
		// A clickTime of -1 means unset; a set value is appended as clT and reset to -1, so only
		// one click report carries it.
		if (AdGlobals.clickTime != -1)
		{
			objArgs = Reporter.concat(objArgs, new Object[] { "clT", AdGlobals.clickTime });
			AdGlobals.clickTime = -1;
		}
		// Session arguments for this reporter key are appended whenever the session manager
		// returns any.
		Object[] data = AdSessionManager.getInstance().extraArgs(reporter.key, "click");
		Object[] args = data != null ? Reporter.concat(objArgs, data) : objArgs;
		ReportTask task = new ReportTask(reporter, startTime, info, "onclick", reportStat, args, currentAd);
		// The click report is queued on the shared Reporter.queue under the key "ad", with
		// reportStat carried into the task.
		Reporter.queue.enqueue("ad", task);
	}

	/**
	 * 用户关闭广告时调用，每次展示只上报一次
	 *
	 * @param currentAd 当前广告
	 * @param tid 广告返回的tid
	 */
	public final void reportCloseByUser(Object currentAd, String tid)
	{
		// closeReported limits close handling to once per show; it is set here and cleared only by
		// reportShow.
		if (this.closeReported) return;
		HashMap extra = new HashMap();
		extra.put("tid", tid);
		this.closeReported = true;

		GlobalAdListener globalListener = AdGlobals.listener;
		if (globalListener != null)
		{
			Pid adPid = ((BaseAdLoader) this.dispatcher.loader).pid;
			String adType = adPid.adType;
			String sspType = adPid.ssp.type;
		}
		// The session entry for this ad is released before listeners hear of the close.
		AdSessionManager.getInstance().release(config, currentAd);
		synchronized (this.listeners)
		{
			fillExtras(extra, currentAd);
			for (AdEventListener callback : (ArrayList<AdEventListener>) this.listeners)
				callback.onAdClose(extra);
		}

		AdResultQueue tracker = findQueue(currentAd);
		AdTrackInfo info = trackInfoFor(currentAd, tracker);
		Reporter reporter = this.reporter;
		long startTime = startTimeOf(tracker);

		Object[] adUserClose = AdSessionManager.getInstance().extraArgs(reporter.key, "close");
		// Non-empty session close arguments are appended after the tid pair.
		if (adUserClose == null || adUserClose.length <= 0)
			reporter.report(currentAd, "onclosed",
				startTime, info,
				"tid", tid);
		else
			reporter.report(currentAd, "onclosed",
				startTime, info,
				Reporter.concat(new Object[] { "tid", tid }, adUserClose));
	}

	public final void reportShowStart(Object adObjectForTrack, String... tid)
	{
		AdResultQueue tracker = findQueue(adObjectForTrack);
		AdTrackInfo info = trackInfoFor(adObjectForTrack, tracker);

		// A missing or empty tid is reported as an empty string rather than left out.
		String tidStr = tid.length > 0 && !TextUtils.isEmpty(tid[0]) ? tid[0] : "";
		this.reporter.report(adObjectForTrack, "sh_start",
			startTimeOf(tracker), info, "tid", tidStr);
	}

	public final void reportReward(Object currentAd, boolean valid, int errCode, HashMap extra)
	{
		GlobalAdListener globalListener = AdGlobals.listener;
		if (globalListener != null)
		{
			Pid adPid = ((BaseAdLoader) this.dispatcher.loader).pid;
			String adType = adPid.adType;
			String sspType = adPid.ssp.type;
		}
		synchronized (this.listeners)
		{
			// Listeners always get a non-null map, but the reported tid is read from the original
			// extra, so a null extra gives a report with no tid field.
			HashMap ext = extra == null ? new HashMap() : extra;
			fillExtras(ext, currentAd);
			for (AdEventListener callback : (ArrayList<AdEventListener>) this.listeners)
				callback.onRewarded(ext, errCode, valid);
		}
		AdResultQueue tracker = findQueue(currentAd);
		AdTrackInfo info = trackInfoFor(currentAd, tracker);
		Tracker defaultTracker = Trackers.DEFAULT;
		String tid = getTid(extra);
		Reporter reporter = this.reporter;
		long startTime = startTimeOf(tracker);

		// Example: tid "t1", valid true and errCode 0 give tid, t1, valid, true, err, 0; an empty
		// tid drops the first pair.
		Object[] objArgs =
			!TextUtils.isEmpty(tid)
				? new Object[] { "tid", tid,
				"valid", valid,
				"err", errCode }
				: new Object[] { "valid", valid,
					"err", errCode };
		// Only the first pair the reporter returns for this ad is appended.
		List pairs = reporter.pairsOf(currentAd);
		if (pairs != null && !pairs.isEmpty())
		{
			Pair pair = (Pair) pairs.get(0);
			objArgs = Reporter.concat(objArgs, new Object[] { pair.first, pair.second });
		}
		reporter.report(currentAd, "reward", startTime, info, objArgs);
	}

	/**
	 * 上报展示失败的方法
	 * 上报时机：调用 show 方法，但广告并没有展示的时候
	 *
	 * @param err 错误信息
	 * @param adObjectForTrack 当前广告
	 * @param tid 广告返回的tid
	 */
	public final void reportShowFailed(String err, Object adObjectForTrack, String... tid)
	{
		HashMap extra = new HashMap();
		// The map passed to onShowError with code 0 holds a tid only when one is given, while the
		// report always has a tid, empty if none.
		if (tid.length > 0) extra.put("tid", tid[0]);
		onShowError(0, err, extra);

		AdResultQueue tracker = findQueue(adObjectForTrack);
		AdTrackInfo info = trackInfoFor(adObjectForTrack, tracker);

		String tidStr = tid.length > 0 && !TextUtils.isEmpty(tid[0]) ? tid[0] : "";
		this.reporter.report(adObjectForTrack, "sh_failed",
			startTimeOf(tracker), info, "err", err, "tid", tidStr);
	}

	public final void reportShowFailedWithError(String err, String tid, int errCode,
		Object adObjectForTrack)
	{
		HashMap extra = new HashMap();
		extra.put("tid", tid);
		onShowError(errCode, err, extra);

		AdResultQueue tracker = findQueue(adObjectForTrack);
		AdTrackInfo info = trackInfoFor(adObjectForTrack, tracker);

		// The report's err field carries the numeric errCode; the err message reaches only
		// onShowError.
		this.reporter.report(adObjectForTrack, "sh_failed",
			startTimeOf(tracker), info, "err", errCode, "tid", tid);
	}

	/**
	 * 广告成功展示的时候调用
	 *
	 * @param uaid 当前广告
	 * @param tid 广告返回的tid 如果没有不要传，或者传null
	 */
	public final void onShow(Object uaid, boolean cacheable, String...tid)
	{
		HashMap ext = null;
		// A null or empty tid leaves ext null, and reportShow then builds its own map and reports
		// an empty tid.
		if (tid != null && tid.length != 0)
		{
			ext = new HashMap();
			ext.put("tid", tid[0]);
		}
		reportShow(uaid, cacheable, ext);
	}

	/**
	 * 广告展示成功，记录展示价格，回调监听并上报展示事件
	 *
	 * @param currentAd 必须，当前广告源拥有的广告
	 * @param extra 选传，展示相关的信息
	 */
	public final void reportShow(Object currentAd, boolean cacheable, HashMap extra)
	{
		// Clearing the flag lets reportCloseByUser report once for this new show.
		this.closeReported = false;
		Pid adPid = this.pid;
		String pidId = adPid.id;
		double cpm = adPid.cpm;
		com.bumptech.glide.UPG priceCache = DispatcherRegistry.priceCache;
		// An empty pid id skips price accounting, but the show is still recorded, sent to
		// listeners and reported.
		if (TextUtils.isEmpty(pidId))
		{
			ReportLog.error("update ad cpm show price error : pid null");
		}
		else
		{
			com.bumptech.glide.UPG cache = DispatcherRegistry.priceCache;
			// The lookup and the preference updates run under the price cache lock, so concurrent
			// reportShow calls cannot interleave their read-modify-write of the totals.
			synchronized (cache)
			{
				Double cached = (Double) cache.a.get(pidId);
				double price;
				if (cached != null)
				{
					price = cached;
				}
				else
				{
					price = -2.0;
				}
				// -2.0 表示该 pid 没有缓存价格，按 cpm 累计
				if (price == -2.0)
				{
					// Example: cpm 1500 with no cached price gives showPrice 1.5; the per-pid
					// count goes up by one and 1.5 is added to both the pid's "_"-suffixed total
					// and key_price_by_baseprice. A cpm of 0 only raises the count.
					double showPrice = cpm / 1000.0;
					SharedPreferences prefs = KeyInputEvent.prefs;
					int count = prefs.getInt(pidId, 0);
					ReportLog.info("show count for no cpm ad:" + count);
					SharedPreferences.Editor editor = KeyInputEvent.editor;
					editor.putInt(pidId, count + 1);
					if (showPrice == 0.0)
					{
						editor.apply();
					}
					else
					{
						// Doubles are stored as raw long bits because SharedPreferences has no
						// double type; a missing key reads as 0L, which decodes to 0.0.
						double total = Double.longBitsToDouble(prefs.getLong(pidId + "_", 0L)) + showPrice;
						editor.putLong(pidId + "_", Double.doubleToRawLongBits(total));
						double basePriceTotal = Double.longBitsToDouble(prefs.getLong("key_price_by_baseprice", 0L));
						ReportLog.info("update PriceByBasePrice");
						editor.putLong("key_price_by_baseprice", Double.doubleToRawLongBits(basePriceTotal + showPrice));
						editor.apply();
					}
				}
				else
				{
					// A cached price is added unchanged, without dividing by 1000, to
					// key_price_total and saved through setTotalPrice.
					double totalPrice = Double.longBitsToDouble(AppPrefs.prefs.getLong("key_price_total", 0L)) + price;
					ReportLog.info("update totalPrice");
					AppPrefs.setTotalPrice(totalPrice);
				}
			}
		}

		if (this.pid.perAdCount)
		{
			recordShow(currentAd);
		}
		else
		{
			refresh();
		}

		GlobalAdListener globalListener = AdGlobals.listener;
		if (globalListener != null)
		{
			Pid loaderPid = ((BaseAdLoader) this.dispatcher.loader).pid;
			String adType = loaderPid.adType;
			String sspType = loaderPid.ssp.type;
		}

		Map ext;
		if (extra == null)
		{
			ext = new HashMap();
		}
		else
		{
			// The caller's map is reused and modified, so the caller sees the added type and the
			// filled extras.
			ext = extra;
		}
		ext.put("type", this.pid.adType);
		fillExtras(ext, currentAd);

		AdSessionManager manager = AdSessionManager.getInstance();
		KeyboardEventListener adConfig = this.config;
		// new Handler() binds to the calling thread's looper, so the calling thread must have one;
		// the session task for this ad runs 100 ms later.
		new Handler().postDelayed(new androidx.room.UYD(2, manager, adConfig, currentAd), 100L);

		AdSessionManager pendingManager = AdSessionManager.getInstance();
		KeyboardEventListener pendingConfig = this.config;
		DispatchRunnable pendingShow = new DispatchRunnable(this, currentAd, ext, 7);
		int kind = pendingConfig.kind;
		// For config kinds 3 and 6, the pending map is reset to hold at most the deferred show
		// task, keyed by a weak reference to the top activity; with no top activity, pending stays
		// empty and activityRef stays null.
		if (kind == 3 || kind == 6)
		{
			((HashMap) pendingManager.pending).clear();
			pendingManager.activityRef = null;
			Activity activity = ActivityTracker.getInstance().getTopActivity();
			if (activity != null)
			{
				WeakReference reference = (WeakReference) (pendingManager.activityRef = new WeakReference<>(activity));
				((HashMap) pendingManager.pending).put(reference, pendingShow);
			}
		}

		synchronized (this.listeners)
		{
			for (AdEventListener callback : (ArrayList<AdEventListener>) this.listeners)
			{
				Tracker defaultTracker = Trackers.DEFAULT;
				callback.onAdShow(ext);
			}
		}
		AdResultQueue tracker = findQueue(currentAd);
		AdTrackInfo info = trackInfoFor(currentAd, tracker);
		long startTime = startTimeOf(tracker);
		Tracker defaultTracker = Trackers.DEFAULT;
		String tid = getTid(extra);
		Reporter reporter = this.reporter;

		Object[] objArgs = Reporter.tidArgs(tid);
		// A freeUse of -1 means unset; 0 reports freeU true and any other value reports false,
		// then it is reset so only one show report carries it.
		if (AdGlobals.freeUse != -1)
		{
			objArgs = Reporter.concat(objArgs, new Object[] { "freeU", AdGlobals.freeUse == 0 });
			AdGlobals.freeUse = -1;
		}
		// cacheable is carried into the queued task, the way reportStat is for clicks.
		ReportTask task = new ReportTask(reporter, startTime, info, "sh_succeed", cacheable, objArgs, currentAd);
		Reporter.queue.enqueue("ad", task);
		// The cache manager is told of the show last, with the track tag and the queue's start
		// time.
		this.cacheManager.onShown(currentAd, info.tag, startTime);
	}

	public final void reportLoadError(int err, String errMsg, String tid)
	{
		// Same steps as onLoadError, but the given tid is added to the report.
		super.onLoadError(err, errMsg);
		AdResultQueue tracker = (AdResultQueue) queues.peekLast();
		AdTrackInfo info = trackInfoOf(tracker);
		Object errNo = err != -975312468 ? mapError(err, errMsg) : errMsg;
		this.reporter.report(null, "ld_err", startTimeOf(tracker), info,
			"err", errNo, "tid", tid);
	}

	public final void reportVideoSkip(HashMap tracker, Object adObjectForTrack)
	{
		GlobalAdListener globalListener = AdGlobals.listener;
		if (globalListener != null)
		{
			Pid adPid = ((BaseAdLoader) this.dispatcher.loader).pid;
			String adType = adPid.adType;
			String sspType = adPid.ssp.type;
		}
		synchronized (this.listeners)
		{
			// Listeners get the raw map, possibly null; getTid below accepts null.
			for (AdEventListener callback : (ArrayList<AdEventListener>) this.listeners)
				callback.onVideoSkip(tracker);
		}

		AdResultQueue tracker2 = findQueue(adObjectForTrack);
		AdTrackInfo info = trackInfoFor(adObjectForTrack, tracker2);
		String tid = getTid(tracker);
		this.reporter.report(adObjectForTrack, "video_skip",
			startTimeOf(tracker2), info, "tid", tid);
	}

	public final void reportVideoComplete(Map tracker, Object adObjectForTrack)
	{
		GlobalAdListener globalListener = AdGlobals.listener;
		if (globalListener != null)
		{
			Pid adPid = ((BaseAdLoader) this.dispatcher.loader).pid;
			String adType = adPid.adType;
			String sspType = adPid.ssp.type;
		}
		synchronized (this.listeners)
		{
			// Unlike video skip, listeners here always get a non-null map.
			Map ext = tracker == null ? new HashMap() : tracker;
			for (AdEventListener callback : (ArrayList<AdEventListener>) this.listeners)
			{
				callback.onVideoComplete(ext);
			}
		}

		AdResultQueue tracker2 = findQueue(adObjectForTrack);
		AdTrackInfo info = trackInfoFor(adObjectForTrack, tracker2);
		String tid = getTid(tracker);

		this.reporter.report(adObjectForTrack, "video_complete",
			startTimeOf(tracker2), info, "tid", tid);
	}

}
