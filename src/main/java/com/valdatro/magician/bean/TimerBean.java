/*
 * Holds an id and two time values as public fields with accessors; getTimerTime widens the int
 * field to long.
 */
package com.valdatro.magician.bean;

public class TimerBean {

    public int id;
    public int projectTime;
    public int timerTime;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getProjectTime() {
        return projectTime;
    }

    public void setProjectTime(int projectTime) {
        this.projectTime = projectTime;
    }

    public long getTimerTime() {
        return timerTime;
    }

    public void setTimerTime(int timerTime) {
        this.timerTime = timerTime;
    }

    public TimerBean() {
    }

    /**
     * Takes timerTime before projectTime, the reverse of field order: new TimerBean(1, 30, 60)
     * sets timerTime to 30 and projectTime to 60.
     */
    public TimerBean(int id, int timerTime, int projectTime) {
        this.id = id;
        this.timerTime = timerTime;
        this.projectTime = projectTime;
    }
}
