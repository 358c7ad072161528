package com.beldera.security.vpn.data.db

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.apps.data.AppInfoDao
import app.apps.data.AppLogDao
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * Room数据库核心类，负责数据库初始化、单例管理及数据访问对象（DAO）暴露
 * 集成应用信息与日志存储功能
 */
abstract class ItsDatabase : RoomDatabase() {

    companion object {
        /**
         * 数据库名称
         */
        val DATABASE_NAME = "mtt-vp"

        @Volatile
        private var instance: ItsDatabase? = null

        /**
         * 获取数据库单例实例，线程安全
         * @param context 上下文对象
         * @return ItsDatabase 实例
         */
        fun getInstance(context: Context): ItsDatabase {
            // The second null check inside the lock stops two threads that both saw null from each
            // building a database.
            return instance ?: synchronized(ItsDatabase::class.java) {
                instance ?: buildDatabase(context.applicationContext)
                    .also {
                        instance = it
                        // This runs only on the call that builds the instance: a database file
                        // that already exists posts databaseCreated here, a new one from onCreate.
                        it.checkIfCreated(context.applicationContext)
                    }
            }
        }

        /**
         * 构建数据库实例，包含创建回调
         * @param context 应用上下文
         * @return ItsDatabase 实例
         */
        private fun buildDatabase(context: Context): ItsDatabase {
            return Room.databaseBuilder(context, ItsDatabase::class.java, DATABASE_NAME)
                .addCallback(object : Callback() {
                    // A freshly created database posts databaseCreated from here.
                    override fun onCreate(db: SupportSQLiteDatabase) {
                        super.onCreate(db)
                        getInstance(context).notifyCreated()
                    }
                })
                .build()
        }
    }

    /**
     * 数据库创建状态通知
     */
    private val mutableDatabaseCreated = MutableLiveData<Boolean>()

    /**
     * 对外暴露数据库创建状态
     */
    val databaseCreated: LiveData<Boolean>
        get() = mutableDatabaseCreated

    /**
     * 发布数据库创建完成事件
     */
    private fun notifyCreated() {
        // postValue is used because getInstance may run off the main thread. Observers receive
        // true later, on the main thread.
        mutableDatabaseCreated.postValue(true)
    }

    /**
     * 检查数据库是否已创建，是则触发创建事件
     * @param context 应用上下文
     */
    private fun checkIfCreated(context: Context) {
        val dbPath = context.getDatabasePath(DATABASE_NAME)
        if (dbPath.exists()) {
            notifyCreated()
        }
    }

    /**
     * 获取应用信息数据访问对象
     */
    abstract fun appInfoDao(): AppInfoDao

    /**
     * 获取日志数据访问对象
     */
    abstract fun logDao(): AppLogDao
}
