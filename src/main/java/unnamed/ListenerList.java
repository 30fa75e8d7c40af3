package unnamed;

import java.util.ArrayList;
import java.util.EventListener;

/**
 * Listeners with the type each was added under, kept as (type, listener) pairs in one flat array,
 * which callers walk from the last pair down.
 */
public class ListenerList {
    private final ArrayList<Object> items = new ArrayList<Object>();

    public synchronized <T extends EventListener> void add(Class<T> type, T listener) {
        items.add(type);
        items.add(listener);
    }

    public synchronized <T extends EventListener> void remove(Class<T> type, T listener) {
        for (int i = items.size() - 2; i >= 0; i -= 2) {
            if (items.get(i) == type && items.get(i + 1) == listener) {
                items.remove(i + 1);
                items.remove(i);
                return;
            }
        }
    }

    public synchronized Object[] getListenerList() {
        return items.toArray();
    }

    public Object[] getItems() {
        return getListenerList();
    }

    public Object[] toArray() {
        return getListenerList();
    }
}
