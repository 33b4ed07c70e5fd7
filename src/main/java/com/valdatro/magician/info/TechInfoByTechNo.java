/*
 * Holds techid and techname with levelid and leveltitle as four plain fields with pass-through
 * accessors. Each pair is set field by field, so levelid and leveltitle can disagree if only one
 * of them is updated.
 */
package com.valdatro.magician.info;

public class TechInfoByTechNo {
    private int levelid;
    private String leveltitle;
    private int techid;
    private String techname;

    public int getLevelid() {
        return levelid;
    }

    public String getLeveltitle() {
        return leveltitle;
    }

    public int getTechid() {
        return techid;
    }

    public String getTechname() {
        return techname;
    }

    public void setLevelid(int levelid) {
        this.levelid = levelid;
    }

    public void setLeveltitle(String leveltitle) {
        this.leveltitle = leveltitle;
    }

    public void setTechid(int techid) {
        this.techid = techid;
    }

    public void setTechname(String techname) {
        this.techname = techname;
    }
}
