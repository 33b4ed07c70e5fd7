package com.valdatro.magician.info;

/**
 * A fee of a service in the batch fee list.
 */
public class FeeListItemInfo {

    private float price;

    public float getPrice() {
        return price;
    }

    public void setPrice(float price) {
        this.price = price;
    }
}
