/*
 * Holds one selectable area as an int id and its name; getPickerViewText and toString both return
 * the name, so either way of showing the item displays it.
 */
package com.hb.perfectmatchplat.bean;

/**
 * 省市区选择器中的一项：区域 id 和名称。
 */
public class AreaBean {
    private int id;
    private String name;

    public AreaBean(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPickerViewText() {
        return name;
    }

    @Override
    public String toString() {
        return name;
    }
}
