/*
 * A concrete subclass of the database base that reports a single table, theme_resource, builds its
 * helper from the supplied config, and hands out one lazily created ThemeDao.
 */
package com.evvelio.input.core.ui.skin.db

import dao.ThemeDao
import database.OpenHelperDelegate
import t0.C_2
import t0.c_2
import t0.o_2
import x0.d_2
import x0.f_2

/**
 * 自动生成的数据库实现类
 */
class ThemeResourceDatabase_Impl : ThemeResourceDatabase() {
    /**
     * Created on the first getThemeDao call and reused after that; Kotlin's default lazy mode
     * synchronizes creation across threads.
     */
    private val _themeDao: Lazy<ThemeDao> = lazy {
        ThemeDao(this)
    }
    public override fun d(): o_2 {
        // Empty maps mean no shadow or view tables go with theme_resource.
        val _shadowTablesMap: HashMap<String, String> = HashMap(0)
        val _viewTables: HashMap<String, Set<String>> = HashMap(0)
        return o_2(this,
                _shadowTablesMap, _viewTables, "theme_resource")
    }

    public override fun e(config: c_2): f_2 {
        val _openCallback: C_2 = C_2(config, OpenHelperDelegate(this, 1, 1),
        "2abe0c812169c40da7f4543ba0fede2c",
        "2387664525151fe18b8be873aa6a2132")
        val _sqliteConfig: d_2 = d_2(config.a,
        config.b, _openCallback, false)
        // The config's own factory turns the assembled settings into the returned helper.
        return config.c.b(_sqliteConfig)
    }

    public override fun f(autoMigrationSpecs: LinkedHashMap<Class<*>, Any>): List<Any> {
        return ArrayList()
    }

    public override fun h(): Set<Class<*>> = HashSet<Class<*>>()

    public override fun i(): Map<Class<*>, List<Class<*>>> {
        val _typeConvertersMap_2: HashMap<Class<*>, List<Class<*>>> = HashMap()
        // ThemeDao is registered with an empty converter list.
        _typeConvertersMap_2.put(ThemeDao::class.java, emptyList())
        return _typeConvertersMap_2
    }

    public override fun getThemeDao(): ThemeDao = _themeDao.value
}
