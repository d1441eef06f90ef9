/*
 * Both helpers ignore the database, SQL and parameters, so a null database gets the same result as
 * an open one.
 */
package db.compat

import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * SqliteCompat - SupportSQLiteDatabase 的兼容辅助：execSql 不受支持，isReadOnly 恒为 false
 */
object SqliteCompat {
    @JvmStatic
    fun execSql(db: SupportSQLiteDatabase?, sql: String, params: Array<Any?>?) {
        throw UnsupportedOperationException()
    }

    @JvmStatic
    fun isReadOnly(db: SupportSQLiteDatabase?): Boolean = false
}
