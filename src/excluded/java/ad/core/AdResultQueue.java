/*
 * Holds the items produced for one request, together with its track info, a context and its
 * creation time as start time; every method is synchronized on the queue. index marks the current
 * head: peek and anyMatch look only from index onward, and nothing in this class moves it.
 */
package ad.core;

import java.util.ArrayList;
import java.util.HashMap;

import util.ItemPredicate;

/**
 * 用于保存广告结果的数据结构
 */
public final class AdResultQueue {
	public final AdTrackInfo trackInfo;
	public final androidx.constraintlayout.core.state.YBA context;
	public final long startTime;

	public final ArrayList items = new ArrayList();

	public int index = 0;

	public final HashMap attributes = new HashMap();

	public boolean finished;

	/**
	 * 用于标记当前队列已经被屏蔽，offer的item不允许入队
	 */
	public boolean closed;

	public AdResultQueue(AdTrackInfo lastTracker, androidx.constraintlayout.core.state.YBA context)
	{
		this.trackInfo = lastTracker;
		this.context = context;
		startTime = System.currentTimeMillis();
	}

	/**
	 * 向队列中放入 item<br>
	 * 如果队列已被屏蔽且不忽略屏蔽，该 item 将被销毁而不入队
	 *
	 * @return 如果成功加入队列返回 true; 否则返回 false
	 */
	public synchronized boolean offer(Object item, boolean ignoreClose)
	{
		// Every offer marks the queue finished, whether the item is accepted or rejected.
		finished = true;
		if (!closed || ignoreClose)
		{
			items.add(item);
			return true;
		}
		else
		{
			// A rejected item is not kept: it is passed to destroyAd and removed from the loader's
			// cacheManager.
			BaseAdLoader loader = (BaseAdLoader) context.b;
			loader.destroyAd(item);
			loader.cacheManager.remove(item);
		}
		return false;
	}

	public synchronized boolean contains(Object holder)
	{
		return items.contains(holder);
	}

	public synchronized boolean anyMatch(ItemPredicate predicate)
	{
		// Returns false when index is negative or past the end.
		for (int p = index; p >= 0 && p < items.size(); p++)
		{
			if (predicate.test(items.get(p))) return true;
		}
		return false;
	}

	public synchronized void markFinished()
	{
		this.finished = true;
	}

	/**
	 * 检索当前排位首位的 item，不会将其移出队列
	 */
	public synchronized Object peek()
	{
		if (index >= items.size()) return null;
		return items.get(index);
	}

	public synchronized boolean isDrained()
	{
		// True only once the queue is finished and holds no items.
		return this.finished && this.items.isEmpty();
	}
}
