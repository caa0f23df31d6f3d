/*
 * Stand-in for MagicIndicator's PositionData
 * (net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData): where one tab and
 * its text lie along the navigator.
 */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.model;

/**
 * The library's class also has top and bottom edges.
 */
public class PositionData {
    public int mLeft;
    public int mRight;
    public int mContentLeft;
    public int mContentRight;
}
