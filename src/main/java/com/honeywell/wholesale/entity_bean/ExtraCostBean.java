package com.honeywell.wholesale.entity_bean;

/**
 * One extra cost (附加费用) on a purchase line or order: the cost type or finance account id, its
 * name, the amount and the account number.
 */
public class ExtraCostBean {
    private long id;
    private String name;
    private double cost;
    private String number;

    public ExtraCostBean(long id, String name, double cost, String number) {
        this.id = id;
        this.name = name;
        this.cost = cost;
        this.number = number;
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public double getCost() {
        return cost;
    }

    public void setCost(double cost) {
        this.cost = cost;
    }

    public String getNumber() {
        return number;
    }

    public ExtraCostBean copy() {
        return new ExtraCostBean(id, name, cost, number);
    }

    @Override
    public String toString() {
        return "ExtraCostBean{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", cost=" + cost +
                ", number='" + number + '\'' +
                '}';
    }
}
