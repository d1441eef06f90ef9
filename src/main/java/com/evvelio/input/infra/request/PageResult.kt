/*
 * Holds one page of a paged response, with Moshi reading curPage into currentPage, and derives
 * last-page and load-error flags from the counts.
 */
package com.evvelio.input.infra.request

import com.squareup.moshi.Json as JsonName

import androidx.annotation.Keep

@Keep
data class PageResult<D>(
    @JsonName(name = "curPage")
    val currentPage: Int = 0,

    val pageSize: Int = 0,

    val totalSize: Int = 0,

    var data: List<D> = emptyList()
) {

    /**
     * Example: page 3 of size 10 with 25 in total gives 30 >= 25, so true.
     */
    val isLastPage: Boolean
        get() = currentPage * pageSize >= totalSize

    /**
     * True only when all three counts stay at their zero defaults.
     */
    val isLoadErrorPage: Boolean
        get() = currentPage == 0 && pageSize == 0 && totalSize == 0
}
