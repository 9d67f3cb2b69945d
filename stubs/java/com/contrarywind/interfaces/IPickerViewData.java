// Stand-in for Android-PickerView's wheel module (com.contrarywind, not served by any registry
// reachable here): an item that gives the text a picker wheel shows for it.
package com.contrarywind.interfaces;

public interface IPickerViewData {
    String getPickerViewText();
}
