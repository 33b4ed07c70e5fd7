/*
 * Holds booking option settings: default hold minutes, whether a mobile number is shown, and which
 * technician sex is chosen automatically. Getters return the stored values, and the boolean getter
 * uses the "get" prefix rather than "is".
 */
package com.valdatro.magician.info;

/**
 *预约选项配置
 */

public class PreConfigInfo {
    //IsMobile : true         是否显示手机号
    //  KeepMinute : 15       默认保留时间
    //   AutoTechSex : 2      自动选择技师性别 1:男 2:女 0:所有 (男:只显示男技师,女:只显示女技师,所有:显示全部技师)
    private int KeepMinute;
    private boolean IsMobile;
    private int AutoTechSex;

    public int getKeepMinute() {
        return KeepMinute;
    }

    public void setKeepMinute(int keepMinute) {
        KeepMinute = keepMinute;
    }

    public boolean getIsMobile() {
        return IsMobile;
    }

    /**
     * The parameter names start in lower case, so plain assignment reaches the capitalised field
     * without "this".
     */
    public void setIsMobile(boolean isMobile) {
        IsMobile = isMobile;
    }

    public int getAutoTechSex() {
        return AutoTechSex;
    }

    public void setAutoTechSex(int autoTechSex) {
        AutoTechSex = autoTechSex;
    }
}
