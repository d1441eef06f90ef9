/*
 * Immutable tag and kind pair, stamped with its creation time in milliseconds.
 */
package ad.core;

public final class AdTrackInfo {
	public final long createdAt = System.currentTimeMillis(); // 该信息的产生时间戳
	public final String tag;
	public final int kind;

	public AdTrackInfo(String tag, int kind) {
		this.tag = tag;
		this.kind = kind;
	}
}
