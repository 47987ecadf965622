/*
 * Wraps one xUtils database file of shop search records behind a lazily created shared instance.
 * The private constructor builds a DaoConfig, turns on write-ahead logging each time the database
 * opens, and obtains the DbManager that every synchronized method below delegates to. Each data
 * method catches DbException, prints it, and reports failure as false, zero or null instead of
 * throwing, so callers must check the return value. Lookups and deletes by record match on a
 * column named "record" in whatever entity class is passed in.
 */
package cn.com.evtevia.icharge.activities.shop;

import android.content.Context;

import java.util.List;

import org.xutils.DbManager;
import org.xutils.db.sqlite.WhereBuilder;
import org.xutils.ex.DbException;
import org.xutils.x;

public class ShopSearchDBHelper {

    /**
     * Shared instance, created on the first getInstance call and kept for the life of the process.
     */
    private static ShopSearchDBHelper shopSearchRecordDBHelper;
    private final String dbname = "shop_search_record.db";
    /**
     * Version handed to the DaoConfig; getDbVersion reads it back from that config.
     */
    private int dbversion = 1;
    private DbManager db;
    private DbManager.DaoConfig daoConfig;

    /**
     * 单例
     */
    public static ShopSearchDBHelper getInstance(final Context context) {
        // Only the first call builds the helper, so the context passed on any later call is
        // ignored.
        if (shopSearchRecordDBHelper == null) {
            shopSearchRecordDBHelper = new ShopSearchDBHelper(context);
        }
        return shopSearchRecordDBHelper;
    }

    /**
     * 保存对象
     */
    public synchronized boolean save(Object object) {
        try {
            db.save(object);
            return true;
        } catch (DbException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 保存列表对象
     */
    public synchronized boolean saveAll(List<?> objectList) {
        try {
            db.save(objectList);
            return true;
        } catch (DbException e) {
            e.printStackTrace();
        }
        return false;
    }


    /**
     * 更新对象
     */
    public synchronized boolean updata(Object object, String... strings) {
        try {
            db.update(object, strings);
            return true;
        } catch (DbException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 数据总数
     */
    public synchronized long count(Class<?> clazz) {
        // Stays 0 when the query fails, so a failed count looks the same as an empty table.
        long count = 0;
        try {
            count = db.selector(clazz).count();
        } catch (DbException e) {
            e.printStackTrace();
        }
        return count;
    }

    /**
     * 删除表
     */
    public synchronized boolean drop(Class<?> clazz) {
        try {
            db.dropTable(clazz);
            return true;
        } catch (DbException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 删除记录
     */

    public synchronized boolean delete(Class<?> clazz, String record) {
        try {
            WhereBuilder.b("record", "=", record);
            // Removes every row whose record column equals the argument, not just the first match.
            db.delete(clazz, WhereBuilder.b("record", "=", record));
            return true;
        } catch (DbException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 查询
     */
    public synchronized <T> List<T> search(Class<T> clazz) {
        try {
            // A null result means the query threw; callers must tell that apart from a list.
            return db.selector(clazz).findAll();
        } catch (DbException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 搜索单个值
     */
    public synchronized <T> T searchOne(Class<T> clazz, String record) {
        try {
            // Only the first matching row comes back; null means no match or a failed query.
            return db.selector(clazz).where("record", "=", record)
                    .findFirst();
        } catch (DbException e) {
            e.printStackTrace();
        }
        return null;
    }

    public int getDbVersion() {
        // Reads the version from the config object, not from the opened database.
        return daoConfig.getDbVersion();
    }

    /**
     * 初始化
     */
    private ShopSearchDBHelper(final Context context) {
        daoConfig = new DbManager.DaoConfig()
                .setDbName(dbname)
                .setDbVersion(dbversion)
                .setDbOpenListener(new DbManager.DbOpenListener() {

                    @Override
                    public void onDbOpened(DbManager db) {
                        // 开启WAL
                        db.getDatabase().enableWriteAheadLogging();
                    }
                })
                .setAllowTransaction(true)
                .setDbUpgradeListener(new DbManager.DbUpgradeListener() {

                    // The upgrade callback is empty, so a version change leaves existing tables
                    // exactly as they were.
                    @Override
                    public void onUpgrade(DbManager db, int oldVersion, int newVersion) {

                    }
                });
        // Called last so the config already carries both listeners when the database is opened.
        db = x.getDb(daoConfig);
    }

}
