/*
 * One selectable gift, with an int image, a name, a price and a checked flag.
 */
package com.ixneren.reader.model;

public class RewardGiftItemData {

  public int image;
  public String name;
  public int price;
  public boolean isChecked;
}
