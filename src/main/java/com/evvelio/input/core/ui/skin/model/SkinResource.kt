/*
 * Describes a skin resource by theme name, local path and download URL, with companion constants
 * giving matching snake_case key strings.
 */
package com.evvelio.input.core.ui.skin.model

import androidx.annotation.Keep

/**
 * @Description
 *          换肤资源
 */
@Keep
class SkinResource(
    // 主题名称
    var themeName: String = "",
    // 资源的路径
    var path: String = "",
    // 资源的下载路径
    var downloadUrl: String = ""
) {
    companion object {
        const val THEME_NAME = "theme_name"
        const val PATH = "path"
        const val DOWNLOAD_URL = "download_url"
    }
}
