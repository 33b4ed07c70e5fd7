/*
 * Holds two int codes, tech_sex and tech_type, and a list of TechLevelListBean entries, each with
 * an id, a title and a mutable isselect flag. Because getTech_level_list returns the stored list,
 * toggling isselect on a returned entry changes this object's state directly.
 */
package com.valdatro.magician.info;

import java.util.List;

public class SexAndLevelInfo {
    private int tech_sex;
    private int tech_type;

    private List<TechLevelListBean> tech_level_list;

    public List<TechLevelListBean> getTech_level_list() {
        return tech_level_list;
    }

    public int getTech_sex() {
        return tech_sex;
    }
    public int getTech_type() {
        return tech_type;
    }

    public void setTech_level_list(List<TechLevelListBean> tech_level_list) {
        this.tech_level_list = tech_level_list;
    }

    public void setTech_sex(int tech_sex) {
        this.tech_sex = tech_sex;
    }

    public void setTech_type(int tech_type) {
        this.tech_type = tech_type;
    }

    public static class TechLevelListBean {
        private int id;
        /**
         * Defaults to false; the class places no limit on how many entries in one list may be true
         * at once.
         */
        private boolean isselect;
        private String title;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public boolean isIsselect() {
            return isselect;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setIsselect(boolean isselect) {
            this.isselect = isselect;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
