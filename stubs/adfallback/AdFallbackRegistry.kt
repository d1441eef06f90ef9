// Stand-in for the outside ad SDK: hands out the fallback for slots without an ad.
package adfallback

object AdFallbackRegistry {
    val instance: AdFallback = object : AdFallback {}
}
