package ad.core;

/**
 * 创建 AdLoader 的工厂接口
 * */
public interface AdLoaderFactory
{
	/**
	 * Builds an AdLoader from the SDK config for the given ad type.
	 */
	AdLoader init(sdk.FunAdConfig config, String adType);
}
