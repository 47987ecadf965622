/*
 * Keeps groups of open activities so that each group can be closed at once. A set method adds an
 * activity to its group, creating that group's list on first use. The matching finish method calls
 * finish on every registered activity in registration order and then empties the list. The
 * singleton and all the lists are static, so every caller shares the same groups.
 */
package cn.com.evtevia.icharge.tools;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public class ActivitySwtitchControl {

    // 页面实例
    private static ActivitySwtitchControl mContent;
    /**
     * Each list stays null until its first set call; every finish method checks for null, so it
     * does nothing before any registration.
     */
    private static List<Activity> payPagesList;
    private static List<Activity> quitLoginList;
    private static List<Activity> scanPageList;
    private static List<Activity> tempList;
    private static List<Activity> registList;
    private static List<Activity> resetPasswordList;

    /**
     * Creates the instance on the first call; later calls return that same object.
     */
    public static ActivitySwtitchControl getInstance(){
        if(mContent == null){
            mContent = new ActivitySwtitchControl();
        }
        return mContent;
    }

    public void setPayPagesData(Activity activity){
        if(payPagesList == null){
            payPagesList = new ArrayList<Activity>();
        }
        // There is no duplicate check. Adding the same activity twice stores it twice, and
        // finishPayPages then calls finish on it twice.
        payPagesList.add(activity);
    }

    public void setQuitLogin(Activity activity){
        if(quitLoginList == null){
            quitLoginList = new ArrayList<Activity>();
        }
        quitLoginList.add(activity);
    }

    public void setScanPagesData(Activity activity){
        if(scanPageList == null){
            scanPageList = new ArrayList<Activity>();
        }
        scanPageList.add(activity);
    }

    public void setRegistPages(Activity activity){
        if(registList == null){
            registList = new ArrayList<Activity>();
        }
        registList.add(activity);
    }

    public void setResetPasswordPages(Activity activity){
        if(resetPasswordList == null){
            resetPasswordList = new ArrayList<Activity>();
        }
        resetPasswordList.add(activity);
    }

    public void finishScanPages(){
        if(scanPageList == null){
            return;
        }
        // The list is cleared only after the loop ends, so it is not changed during the for-each
        // iteration.
        for(Activity activity:scanPageList){
            activity.finish();
        }
        scanPageList.clear();
    }

    //保存临时页面信息
    public void setTempActivity(Activity activity){
        if(tempList == null){
            tempList = new ArrayList<Activity>();
        }
        tempList.add(activity);
    }

    /**
     * 关闭临时页面
     */
    public void finishTempActivity(){
        if(tempList == null){
            return;
        }
        for(Activity activity:tempList){
            activity.finish();
        }
        tempList.clear();
    }


    public void finishQuitLogin(){
        if(quitLoginList == null){
            return;
        }
        for(Activity activity:quitLoginList){
            activity.finish();
        }
        quitLoginList.clear();
    }

    public void finishPayPages(){
        if(payPagesList == null){
            return;
        }
        for(Activity activity:payPagesList){
            activity.finish();
        }
        payPagesList.clear();
    }

    public void finishRegistPages(){
        if(registList == null){
            return;
        }
        for(Activity activity:registList){
            activity.finish();
        }
        registList.clear();
    }

    public void finishResetPasswordPages(){
        if(resetPasswordList == null){
            return;
        }
        for(Activity activity:resetPasswordList){
            activity.finish();
        }
        resetPasswordList.clear();
    }

}
