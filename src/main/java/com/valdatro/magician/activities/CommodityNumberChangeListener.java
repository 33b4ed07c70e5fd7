/*
 * Quantity handler for a commodity row. When is_need is 1 it keeps the bean's ClockWayBean list in
 * step with the count. It then stores the new count, refreshes the project container and
 * recalculates the price.
 */
package com.valdatro.magician.activities;

import com.valdatro.magician.bean.ClockWayBean;
import com.valdatro.magician.bean.CommodityBean;
import com.valdatro.magician.widget.NumberSelectorView;

class CommodityNumberChangeListener implements NumberSelectorView.NumberChangeListener{

	final OrderDetailCommodityAdapter controller;
	final CommodityBean bean;
	
	CommodityNumberChangeListener(OrderDetailCommodityAdapter controller,
			CommodityBean bean) {
		super();
		this.controller = controller;
		this.bean = bean;
	}

	@Override
	public void numberChanged(NumberSelectorView view, int num) {
		if(bean.getClockWayBeans()!=null){
			// The comparison runs before setNumber, so getNumber still holds the old count. A rise
			// adds one ClockWayBean and any other change removes the last one, one entry per call.
			// The list therefore tracks the count only when each change is a single step.
			if(num>bean.getNumber()){
				if(bean.getIs_need()==1){
					bean.getClockWayBeans().add(new ClockWayBean());
				}
			}
			else{
				if(bean.getIs_need()==1){
					bean.getClockWayBeans().remove(bean.getClockWayBeans().size()-1);
				}
			}
			
		}
		bean.setNumber(num);
		// The UI refresh and price calculation run after setNumber, so both see the new count.
		controller.activity.mProJContainer.updateUI();
		controller.activity.calculatePrice();
	}

	@Override
	public void numberOverMaxValue(NumberSelectorView view) {
		
	}

	@Override
	public void numberOverMinValue(NumberSelectorView view) {
		
	}

}
