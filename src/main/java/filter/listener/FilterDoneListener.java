package filter.listener;

import com.baiiu.filter.interfaces.OnFilterDoneListener;

/**
 * Told when a drop-down filter has made its choice: the menu's index, the label to show on its
 * tab and the value to request.
 */
public interface FilterDoneListener extends OnFilterDoneListener {
}
