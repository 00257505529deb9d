package com.honeywell.wholesale.entity.boss;

/**
 * One row of a boss ranking list: rank text, avatar letter, name, amount text and the bar width
 * as a fraction (0 to 1) of the first row's amount.
 */
public class RankListItemBean {
    public String rank;
    public String firstChar;
    public String name;
    public String num;
    public double percent;
}
