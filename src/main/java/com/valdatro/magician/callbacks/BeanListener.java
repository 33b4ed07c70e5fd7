package com.valdatro.magician.callbacks;

import com.valdatro.magician.bean.TimerBean;
import java.util.HashMap;
import java.util.Map;

/**
 * Timer beans came in (each tick of utils.TimerManager) or went out.
 */
public interface BeanListener {
    void onBeanIn(Map<Integer, TimerBean> beans);
    void onBeanOut(HashMap<Integer, TimerBean> beans);
}
