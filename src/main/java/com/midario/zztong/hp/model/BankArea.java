/*
 * Holds an area's id and name. Lists show it through toString, so the name is what each row shows
 * and what the tests compare.
 */
package com.midario.zztong.hp.model;

/**
 * An area (province) a bank branch is in. The pickers' lists show its name.
 */
public class BankArea {
    public String id;
    public String name;

    public BankArea(String id, String name) {
        this.id = id;
        this.name = name;
    }

    /**
     * ArrayAdapter's single-text rows render each item with toString.
     */
    @Override
    public String toString() {
        return name;
    }
}
