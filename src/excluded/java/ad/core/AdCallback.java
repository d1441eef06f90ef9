/*
 * Contract for one ad slot's ad: exposing its config, price and pid, registering listeners,
 * showing into a container or by request, muting, readiness, destroying, and receiving bid
 * outcomes.
 */
package ad.core;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import common.AdEventListener;
import model.Pid;
import sdk.AdRequest;
import sdk.KeyboardEventListener;

/**
 * 一个广告位的广告展示与回调管理接口
 */
public interface AdCallback {
	KeyboardEventListener getAdConfig();

	double getPrice();

	Pid getPid();

	void addListener(AdEventListener callback);

	boolean show(Activity activity, ViewGroup container, String adType, AdTrackInfo trackInfo);

	void setMuted(boolean isMuted);

	boolean tryShow(Context context, AdRequest request, AdTrackInfo trackInfo);

	boolean isReady();

	void destroy();

	void onBidResult(String adapterImpl, double ecpm, double cost, int result);
}
