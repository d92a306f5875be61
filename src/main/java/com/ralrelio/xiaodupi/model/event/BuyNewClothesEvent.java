package com.ralrelio.xiaodupi.model.event;

/**
 * Posted when new clothes were bought.
 */
public class BuyNewClothesEvent {
}
