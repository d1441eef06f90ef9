/*
 * Per-request state that pairs a slot config with a pid and adds cancelled, expired and reported
 * flags, a parent request and an untyped payload.
 */
package ad.core;

import request.RequestNode;
import slot.SlotConfig;

public final class AdContext {
	/**
	 * 当前Context所属广告位Config
	 * */
	public final SlotConfig config;
	/**
	 * 当前Context所属pid
	 * */
	public final model.Pid pid;
	public boolean cancelled;
	public boolean expired;

	public RequestNode parentRequest;

	public AdContext(SlotConfig config, String name, model.Pid pid)
	{
		this.config = config;
		this.pid = pid;
	}

	public boolean reported;

	public Object payload;
}
