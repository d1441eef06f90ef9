// Stand-in for the outside ad SDK: whether the SDK has been initialised.
package adcore

object CacheConfig {
    @Volatile
    var initialized: Boolean = false
        internal set
}
