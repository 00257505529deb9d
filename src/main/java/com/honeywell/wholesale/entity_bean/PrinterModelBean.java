package com.honeywell.wholesale.entity_bean;

/**
 * A supported printer model: its model id (BusinessConstants.PRINT_TYPE_*), kind (1 = impact
 * receipt printer, 0 = thermal), name, picture and pairing tip resources, Bluetooth PIN and paper
 * width in mm.
 */
public class PrinterModelBean {
    private int id;
    private int type;
    private String name;
    private int pictureRes;
    private int tipRes;
    private String pin;
    private int size;

    public PrinterModelBean(int id, int type, String name, int pictureRes, int tipRes, String pin, int size) {
        this.id = id;
        this.type = type;
        this.name = name;
        this.pictureRes = pictureRes;
        this.tipRes = tipRes;
        this.pin = pin;
        this.size = size;
    }

    public int getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public int getPictureRes() {
        return pictureRes;
    }

    public int getTipRes() {
        return tipRes;
    }

    public String getPin() {
        return pin;
    }

    public int getSize() {
        return size;
    }
}
