/*
 * Three integer codes naming the states of a location lookup.
 */
package cn.com.evtevia.icharge.activities.map;

/**
 * 定位的状态标示
 */
public class LocateState {
	public static final int LOCATING = 111;
	public static final int SUCCESS = 888;
	public static final int FAILED = 666;
}
