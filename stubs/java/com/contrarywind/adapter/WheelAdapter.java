// Stand-in for WheelView (com.contrarywind:wheelview): the items of one wheel.
package com.contrarywind.adapter;

public interface WheelAdapter<T> {

    int getItemsCount();

    T getItem(int index);
}
