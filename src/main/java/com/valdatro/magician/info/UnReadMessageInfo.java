/*
 * Holds three counters (Audits, PreTechs and WaitOrders) and a list of StatsBean entries, each
 * with an ID and Name and Value strings. The accessors store and return values unchanged; the
 * counters read 0 and Stats reads null until they are set.
 */
package com.valdatro.magician.info;

import java.util.List;

public class UnReadMessageInfo {

    private int Audits;
    private int PreTechs;
    private int WaitOrders;
    /**
     * The list passed to setStats is kept by reference, so later edits to it show through
     * getStats.
     */
    private List<StatsBean> Stats;

    public int getAudits() {
        return Audits;
    }

    public void setAudits(int audits) {
        Audits = audits;
    }

    public int getPreTechs() {
        return PreTechs;
    }

    public void setPreTechs(int preTechs) {
        PreTechs = preTechs;
    }

    public int getWaitOrders() {
        return WaitOrders;
    }

    public void setWaitOrders(int waitOrders) {
        WaitOrders = waitOrders;
    }

    public List<StatsBean> getStats() {
        return Stats;
    }

    public void setStats(List<StatsBean> Stats) {
        this.Stats = Stats;
    }

    public static class StatsBean {

        private int ID;
        private String Name;
        /**
         * Value is a string that nothing here parses, so any numeric use needs a parse by the
         * caller that handles text that does not parse.
         */
        private String Value;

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

        public String getValue() {
            return Value;
        }

        public void setValue(String Value) {
            this.Value = Value;
        }
    }
}
