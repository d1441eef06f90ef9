package app.jsonmap

import adapter.CandidateItemDecoration
import kotlin.reflect.KParameter
import kotlin.reflect.KProperty1

/** 单个字段的绑定：JSON 名、adapter、属性、构造器参数及属性序号。 */
data class Binding(
    val jsonName: String,
    val adapter: CandidateItemDecoration,
    val property: KProperty1<*, *>,
    val parameter: KParameter?,
    val propertyIndex: Int
)
