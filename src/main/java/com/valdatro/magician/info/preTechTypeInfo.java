/*
 * Mutable holder for one techNo string, null until setTechNo is called.
 */
package com.valdatro.magician.info;

/**
 * 新增预订工号
 */
public class preTechTypeInfo {
    private String techNo;

    public preTechTypeInfo(){

    }

    public String getTechNo() {
        return techNo;
    }

    public void setTechNo(String techNo) {
        this.techNo = techNo;
    }
}
