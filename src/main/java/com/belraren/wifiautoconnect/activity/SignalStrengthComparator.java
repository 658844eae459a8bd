/*
 * Sorts WifiNetwork entries by descending level, so the strongest signal comes first in a sorted
 * list.
 */
package com.belraren.wifiautoconnect.activity;

import java.util.Comparator;

import model.WifiNetwork;

public class SignalStrengthComparator implements Comparator<WifiNetwork> {

    @Override
    public int compare(WifiNetwork o1, WifiNetwork o2) {
        if (o1.level < o2.level) {return 1;}else if (o1.level > o2.level) {return -1;}else {return 0;}
    }
}
