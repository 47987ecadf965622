/*
 * Gives one shared, lazily created access point to the xUtils database file "filter_db_piles.db"
 * at version 1. getInstance builds the DbManager on its first call and returns the same helper
 * afterwards. Every data method is synchronized on that one instance, so saves, updates, counts,
 * drops and queries from different threads run one at a time. Each method catches DbException,
 * prints the trace and reports failure as false, 0 or null instead of throwing. search sorts rows
 * by their "name" column, and searchOne finds a row by exact latitude and longitude.
 */
package cn.com.evtevia.icharge.activities.map.db;

import android.content.Context;

import java.util.List;

import org.xutils.DbManager;
import org.xutils.ex.DbException;
import org.xutils.x;

public class FilterPileDBHelper {

	private static FilterPileDBHelper filterPileDBHelper;

	private final String dbname = "filter_db_piles.db";

	private int dbversion = 1;

	private DbManager db;

	private DbManager.DaoConfig daoConfig;

	private FilterPileDBHelper(Context context) {

		// Write-ahead logging is turned on each time the database opens; in SQLite this lets reads
		// go on while a write is in progress.
		daoConfig = new DbManager.DaoConfig().setDbName(dbname).setDbVersion(dbversion)
				.setDbOpenListener(new DbManager.DbOpenListener() {
					@Override
					public void onDbOpened(DbManager db) {
						db.getDatabase().enableWriteAheadLogging();
					}
				}).setAllowTransaction(true)
				.setDbUpgradeListener(new DbManager.DbUpgradeListener() {
					@Override
					public void onUpgrade(DbManager db, int oldVersion,
							int newVersion) {
					}
				});
		db = x.getDb(daoConfig);
	}

	/**
	 * Only the first call builds the helper; the Context passed to later calls has no effect.
	 */
	public static FilterPileDBHelper getInstance(Context context) {
		if (filterPileDBHelper == null) {
			filterPileDBHelper = new FilterPileDBHelper(context);
		}
		return filterPileDBHelper;
	}

	/**
	 * 保存对象
	 * @param t
	 */
	public synchronized boolean save(Object t ) {

		// Returns true when db.save finishes and false when it throws DbException.
		try {
			db.save(t);
			return true;
		} catch (DbException e) {
			e.printStackTrace();
		}
		
		return false;
	}

	/**
	 * 保存对象列表
	 * @param list
	 */
	public synchronized boolean saveAll(List<?> list) {

		try {
			// The whole list goes to one db.save call; false means that call threw DbException.
			db.save(list);
			return true;
		} catch (DbException e) {
			e.printStackTrace();
		}
		
		return false;
	}
	
	/**
	 * 更新数据列
	 * @param entity
	 * @param updateColumnNames 更新列名
	 */
	public synchronized boolean updata(Object entity,String... updateColumnNames){
		
		// Only the named columns are written; the row to change is found through the entity's id
		// column, and with no names given the list is empty.
		try {
			db.update(entity, updateColumnNames);
			return true;
		} catch (DbException e) {
			e.printStackTrace();
			return false;
		}
		
	}


	public synchronized long count(Class<?> clazz) {

		long count=0;
		try {
			// 0 is returned both for an empty table and when the query throws, so callers can't
			// tell the two apart.
			count = db.selector(clazz).count();

		} catch (DbException e) {
			e.printStackTrace();
		}
		return count;
	}
	/**
	 * 删除表
	 * @param clazz
	 * @return
	 */
	public synchronized boolean drop(Class<?> clazz){
		try {
			// Removes the table for the entity class; false means DbException was thrown.
			db.dropTable(clazz);
			return true;
		} catch (DbException e) {
			e.printStackTrace();
			return false;
		}
	}
	
	
	public synchronized <T> List<T> search(Class<T> clazz) {

		List<T> list = null;
		try {
			// Sorts ascending by the "name" column, so clazz must have that column; the result is
			// null when the query throws.
			list = db.selector(clazz).orderBy("name").findAll();

		} catch (DbException e) {
			e.printStackTrace();
		}
		return list;
	}

	public synchronized <T> T searchOne(Class<T> clazz,double lat,double lng){
		
		T t=null;
		try {
			// Needs an exact double match on both "lat" and "lng" and returns the first matching
			// row, or null when none matches or the query throws.
			t=db.selector(clazz).where("lat", "=", lat).and("lng", "=",lng).findFirst();
		} catch (DbException e) {
			e.printStackTrace();
		}
		
		return t;
	}

	/**
	 * Returns the version set in daoConfig, which is 1 here.
	 */
	public int getDbVersion() {
		return daoConfig.getDbVersion();
	};

}
