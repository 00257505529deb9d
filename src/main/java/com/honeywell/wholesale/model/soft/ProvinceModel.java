package com.honeywell.wholesale.model.soft;

/**
 * A province or a city read from province_city.json: its id and name.
 */
public class ProvinceModel {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
