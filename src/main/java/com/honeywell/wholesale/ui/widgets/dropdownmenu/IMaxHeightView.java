/*
 * Lets a drop-down panel receive the maximum height that DropDownMenu computes for it.
 */
package com.honeywell.wholesale.ui.widgets.dropdownmenu;

public interface IMaxHeightView {
    public abstract void setMaxHeight(int maxHeight);
}
