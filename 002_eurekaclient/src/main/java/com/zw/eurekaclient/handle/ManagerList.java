/*
 * Holds a lazily created single instance that collects every constructed Manager in a synchronized
 * list. getInstance is synchronized so concurrent first calls still produce one instance.
 */
package com.zw.eurekaclient.handle;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ManagerList {
    public static ManagerList list;

    private List<Manager> managers = Collections.synchronizedList(new ArrayList<>());

    private ManagerList() {
    }

    public static synchronized ManagerList getInstance() {
        if (list == null) {
            list = new ManagerList();
        }
        return list;
    }

    public void add(Manager manager) {
        managers.add(manager);
    }

    /**
     * Returns the live list, not a copy. Iterating it requires synchronizing on the list, as the
     * synchronizedList contract demands.
     */
    public List<Manager> getManagers() {
        return managers;
    }

}
