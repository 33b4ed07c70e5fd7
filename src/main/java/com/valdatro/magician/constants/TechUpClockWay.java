/*
 * Ways a technician goes on the clock, coded 0 to 3.
 */
package com.valdatro.magician.constants;

public enum TechUpClockWay {
    ROTATE(0),//翻牌
    ASSIGN_CLOCK(1),//点钟
    ASSIGN_BOARD(2),//钟牌
    CALL_CLOCK(3);//呼叫

    private final int mValue;

    private TechUpClockWay(int value) {
        mValue = value;
    }

    public int getValue() {
        return mValue;
    }
    
    /**
     * Unknown values return ROTATE because default shares case 0; for example, 4 returns ROTATE.
     */
    public static TechUpClockWay getTechUpClockWay(int value){
    	
    	
    	switch (value) {
    	default:
		case 0:
			return ROTATE;
		case 1:
			return ASSIGN_CLOCK;
		case 2:
			return ASSIGN_BOARD;
		case 3:
			return CALL_CLOCK;
		}
    }
}
