/*
 * Gives one shared, lazily created access point to the xUtils database file "db_piles.db" at
 * version 1, and works the same way as FilterPileDBHelper. getInstance sets up the DbManager once
 * and reuses it. Every data method is synchronized on the single instance, so calls from different
 * threads run one at a time. DbException is caught in each method, its trace printed, and failure
 * returned as false, 0 or null. The one difference is that search sorts rows by "distance",
 * nearest first, instead of by name.
 */
package cn.com.evtevia.icharge.activities.map.db;

import android.content.Context;

import java.util.List;

import org.xutils.DbManager;
import org.xutils.ex.DbException;
import org.xutils.x;

public class PileDBHelper {

	/**
	 * Stays null until the first getInstance call and then holds the one helper for every later
	 * call.
	 */
	private static PileDBHelper pileDBHelper;

	private final String dbname = "db_piles.db";

	private int dbversion = 1;

	private DbManager db;

	private DbManager.DaoConfig daoConfig;

	private PileDBHelper(Context context) {

		// Write-ahead logging is turned on each time the database opens, so SQLite reads can run
		// during a write.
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
	 * The Context only matters on the first call, when the helper is built.
	 */
	public static PileDBHelper getInstance(Context context) {
		if (pileDBHelper == null) {
			pileDBHelper = new PileDBHelper(context);
		}
		return pileDBHelper;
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

		// Saves the list in one db.save call; false means that call threw DbException.
		try {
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
		
		// Writes only the named columns of the row whose id column matches the entity.
		try {
			db.update(entity, updateColumnNames);
			return true;
		} catch (DbException e) {
			e.printStackTrace();
			return false;
		}
		
	}


	/**
	 * Returns 0 both for an empty table and when counting throws.
	 */
	public synchronized long count(Class<?> clazz) {

		long count=0;
		try {
			count = db.selector(clazz).count();

		} catch (DbException e) {
			e.printStackTrace();
		}
		return count;
	}
	
	/**
	 * Drops the entity's table; false means DbException was thrown.
	 */
	public synchronized boolean drop(Class<?> clazz){
		try {
			db.dropTable(clazz);
			return true;
		} catch (DbException e) {
			e.printStackTrace();
			return false;
		}
	}
	
	
	/**
	 * Sorts ascending by "distance"; with ChargeItem, distances 500, 80 and 200 come back as 80,
	 * 200, 500. The result is null when the query throws.
	 */
	public synchronized <T> List<T> search(Class<T> clazz) {

		List<T> list = null;
		try {
			list = db.selector(clazz).orderBy("distance").findAll();

		} catch (DbException e) {
			e.printStackTrace();
		}
		return list;
	}

	/**
	 * Both coordinates must equal the stored doubles exactly; the first match is returned, or null
	 * when none matches or the query throws.
	 */
	public synchronized <T> T searchOne(Class<T> clazz,double lat,double lng){
		
		T t=null;
		try {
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
