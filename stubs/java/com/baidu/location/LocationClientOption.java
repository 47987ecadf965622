// Stands in for the Baidu location SDK's LocationClientOption: the settings of a LocationClient.
// The stand-in client reports one given point, so it needs none of them.
package com.baidu.location;

public class LocationClientOption {

    public void setOpenGps(boolean openGps) {
    }

    public void setCoorType(String coorType) {
    }

    public void setScanSpan(int scanSpan) {
    }

    public void setIsNeedAddress(boolean isNeedAddress) {
    }
}
