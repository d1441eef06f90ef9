/*
 * Moshi-mapped page of results, with the JSON field curPage read into currentPage.
 */
package com.lanvovio.input.infra.network

import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
data class PageResult<D>(
    @Json(name = "curPage")
    val currentPage: Int = 0,
    val pageSize: Int = 0,
    val totalSize: Int = 0,
    var data: List<D> = emptyList()
) {
    /**
     * True once the pages seen cover the total, e.g. page 3 of size 10 with 25 items gives 30 >=
     * 25.
     */
    fun isLastPage(): Boolean {
        return currentPage * pageSize >= totalSize
    }

    /**
     * 分页信息均为默认值时视为加载失败页
     */
    fun isLoadErrorPage(): Boolean {
        return currentPage == 0 && pageSize == 0 && totalSize == 0
    }

}
