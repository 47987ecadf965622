package cn.com.evtevia.icharge.tools;

/**
 * Description             计算工具
 */
public class CountTools {


    /**
     * 保留两位小数（四舍五入）
     *
     * @param d double
     * @return double
     */
    public static double formatDouble1(double d) {
        return (double) Math.round(d * 100) / 100;

    }


}
