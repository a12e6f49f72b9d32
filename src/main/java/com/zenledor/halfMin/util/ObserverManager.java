package com.zenledor.halfMin.util;

import com.zenledor.halfMin.net.NetChangeObserver;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the screens that want to hear of connectivity changes.
 */
public class ObserverManager {
    private static final ObserverManager instance = new ObserverManager();
    private final List<NetChangeObserver> observers = new ArrayList<>();

    public static ObserverManager getInstance() {
        return instance;
    }

    public void registerObserver(NetChangeObserver observer) {
        if (!observers.contains(observer)) observers.add(observer);
    }

    public void removeObserver(NetChangeObserver observer) {
        observers.remove(observer);
    }
}
