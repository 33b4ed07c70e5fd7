/*
 * A Serializable holder of two ints, mFloorId and mMaxChooseCount, with plain accessors.
 */
package com.valdatro.magician.info;

import java.io.Serializable;

public class SpecalData implements Serializable {

    /**
     * Kept fixed so previously serialized instances keep loading; changing it makes deserializing
     * them fail with InvalidClassException.
     */
    private static final long serialVersionUID = 19840902L;
    private int mFloorId;
    private int mMaxChooseCount;

    public int getmFloorId() {
        return mFloorId;
    }

    public int getmMaxChooseCount() {
        return mMaxChooseCount;
    }

    public void setmFloorId(int mFloorId) {
        this.mFloorId = mFloorId;
    }

    public void setmMaxChooseCount(int mMaxChooseCount) {
        this.mMaxChooseCount = mMaxChooseCount;
    }
}
