package com.honeywell.wholesale.entity;

/**
 * One entry of the function grid and the function list: id, kind (1 opens clazz, 2 is an action
 * such as logout), group, label, icon and the screen it opens.
 */
public class FunctionItemBean {
    private int id;
    private int type;
    private int groupId;
    private String name;
    private int icon;
    private Class<?> clazz;

    public FunctionItemBean(int id, int type, int groupId, String name, int icon, Class<?> clazz) {
        this.id = id;
        this.type = type;
        this.groupId = groupId;
        this.name = name;
        this.icon = icon;
        this.clazz = clazz;
    }

    public int getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public int getGroupId() {
        return groupId;
    }

    public String getName() {
        return name;
    }

    public int getIcon() {
        return icon;
    }

    public Class<?> getClazz() {
        return clazz;
    }
}
