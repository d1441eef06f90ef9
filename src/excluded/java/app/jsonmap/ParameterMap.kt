/*
 * Presents a constructor's argument array as a map keyed by KParameter. Each parameter's value
 * sits at its index in parameterValues, and the UNINITIALIZED sentinel marks it absent, so
 * entries, get and containsKey all skip it.
 */
package app.jsonmap

import java.util.AbstractMap
import kotlin.collections.AbstractMutableMap
import kotlin.reflect.KParameter

/**
 * 以构造器参数为键的 Map 视图。
 * 值为 [ModelRegistry.UNINITIALIZED] 的参数视为缺席。
 */
class ParameterMap(
    val parameterKeys: List<KParameter>,
    val parameterValues: Array<Any?>
) : AbstractMutableMap<KParameter, Any?>() {
    override val entries: MutableSet<MutableMap.MutableEntry<KParameter, Any?>>
        get() = parameterKeys
            .mapIndexed<KParameter, MutableMap.MutableEntry<KParameter, Any?>> { index, parameter ->
                AbstractMap.SimpleEntry(parameter, parameterValues[index])
            }
            .filter { it.value !== ModelRegistry.UNINITIALIZED }
            .toMutableSet()

    /**
     * Looks up by key.index, so every key must index into parameterValues.
     */
    override fun containsKey(key: KParameter) = parameterValues[key.index] !== ModelRegistry.UNINITIALIZED

    override fun get(key: KParameter) = parameterValues[key.index].takeIf { it !== ModelRegistry.UNINITIALIZED }

    /**
     * Writes are ignored: put returns null and leaves the array unchanged.
     */
    override fun put(key: KParameter, value: Any?): Any? {
        return null
    }

    override fun remove(key: KParameter): Any? = super.remove(key)
}
