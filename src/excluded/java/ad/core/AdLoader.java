package ad.core;

import model.Pid;

/**
 * 根据 pid 得到实际加载广告的 AbstractAdLoader
 * */
public interface AdLoader
{
	/**
	 * Returns the loader that actually loads ads for this pid.
	 */
	AbstractAdLoader load(Pid pid);
}
