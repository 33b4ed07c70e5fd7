/*
 * Wraps the promotions that can be applied to a bill in a Result list. Each entry pairs an int ID
 * with a Name, stored as sent.
 */
package com.valdatro.magician.info;

import java.util.List;

/**
 * The promotions that can be applied to the bill (id and name).
 */
public class promotionListInfo {

    private List<ResultBean> Result;

    public List<ResultBean> getResult() {
        return Result;
    }

    public void setResult(List<ResultBean> Result) {
        this.Result = Result;
    }

    /**
     * Has its own nested ResultBean with ID and Name, separate from the member authorisation
     * ResultBean classes that share the name.
     */
    public static class ResultBean {

        private int ID;
        private String Name;

        public int getID() {
            return ID;
        }

        public void setID(int ID) {
            this.ID = ID;
        }

        public String getName() {
            return Name;
        }

        public void setName(String Name) {
            this.Name = Name;
        }
    }
}
