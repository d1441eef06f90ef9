/*
 * Declares an abstract database base that subclasses complete by supplying the theme DAO through
 * getThemeDao.
 */
package com.evvelio.input.core.ui.skin.db

import dao.ThemeDao
import t0.z_2

/**
 * @Description
 *          Room 操作数据库
 */
abstract class ThemeResourceDatabase: z_2() {
    companion object {
        @Volatile
        private var INSTANCE: ThemeResourceDatabase? = null
    }

    /**
     * 获取主题资源 DAO
     */
    abstract fun getThemeDao(): ThemeDao
}
