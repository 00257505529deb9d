package com.honeywell.wholesale.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.honeywell.wholesale.R;
import com.honeywell.wholesale.entity_bean.PrinterDeviceBean;
import com.honeywell.wholesale.ui.util.PreferenceUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Data access for the saved printers (PRINTER_DEVICE rows) and the choice of the default one.
 * Besides the saved printers there is the cloud printer (printing through the server): it is not
 * a row; its bean has id -1 and the name ws_pt_cloud_print, and whether it is the default is kept
 * in the preferences. At most one printer, saved or cloud, is the default.
 */
public class PrinterDeviceOper {
    private static final String KEY_CLOUD_DEFAULT = "cloud_printer_default";
    private static final int CLOUD_PRINTER_ID = -1;

    private static PrinterDeviceOper instance;
    private DBManager dbManager;
    private Context context;

    private PrinterDeviceOper(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        dbManager = DBManager.getInstance(this.context);
    }

    public static PrinterDeviceOper getInstance(Context context) {
        if (instance == null) {
            synchronized (PrinterDeviceOper.class) {
                if (instance == null) {
                    instance = new PrinterDeviceOper(context);
                }
            }
        }
        return instance;
    }

    private PrinterDeviceDao getDao(boolean write) {
        SQLiteDatabase db = write ? dbManager.getWritableDatabase() : dbManager.getReadableDatabase();
        return new DaoMaster(db).newSession().getPrinterDeviceDao();
    }

    /**
     * The saved printers in the order they were added.
     */
    public List<PrinterDeviceBean> getPrinterDeviceBeanList() {
        List<PrinterDeviceBean> beans = new ArrayList<>();
        List<PrinterDevice> devices = getDao(false).queryBuilder().orderAsc(PrinterDeviceDao.Properties.Id).list();
        for (PrinterDevice device : devices) {
            beans.add(device.transferToBean());
        }
        return beans;
    }

    /**
     * The saved default printer, or null when none is (the cloud printer is not considered).
     */
    public PrinterDeviceBean getDefaultPrinterDeviceBean() {
        List<PrinterDevice> devices = getDao(false).queryBuilder()
                .where(PrinterDeviceDao.Properties.IsdefaultPrinter.eq(true)).limit(1).list();
        return devices.isEmpty() ? null : devices.get(0).transferToBean();
    }

    public PrinterDeviceBean getCloudPrinter() {
        return new PrinterDeviceBean(CLOUD_PRINTER_ID, 0, "", "", "",
                context.getString(R.string.ws_pt_cloud_print), isCloudDefault(), "");
    }

    /**
     * The default printer, the cloud printer included; null when there is none.
     */
    public PrinterDeviceBean getDefaultPrinterWithCloud() {
        if (isCloudDefault()) {
            return getCloudPrinter();
        }
        return getDefaultPrinterDeviceBean();
    }

    /**
     * Makes the given printer, saved or cloud, the default.
     */
    public void setDefaultPrinterWithCloud(PrinterDeviceBean printer) {
        if (printer == null) {
            return;
        }
        if (printer.getId() == CLOUD_PRINTER_ID && context.getString(R.string.ws_pt_cloud_print).equals(printer.getName())) {
            clearSavedDefault(getDao(true), -1L);
            PreferenceUtil.commitBoolean(context, KEY_CLOUD_DEFAULT, true);
        } else {
            printer.setIsdefaultPrinter(true);
            updatePrinterDevice(printer);
        }
    }

    /**
     * Saves the printer: a printer with a row id updates its row, any other is added (and gets
     * the new row id). When it is the default, every other printer stops being the default.
     *
     * @return 0 saved, 1 another printer already has this name, 2 the database failed
     */
    public int updatePrinterDevice(PrinterDeviceBean printer) {
        try {
            PrinterDeviceDao dao = getDao(true);
            PrinterDevice stored = printer.getId() > 0 ? dao.load((long) printer.getId()) : null;
            long ownId = stored != null ? stored.getId() : -1L;
            List<PrinterDevice> sameName = dao.queryBuilder()
                    .where(PrinterDeviceDao.Properties.Name.eq(printer.getName())).list();
            for (PrinterDevice device : sameName) {
                if (device.getId() != ownId) {
                    return 1;
                }
            }
            PrinterDevice device = printer.transferToPrinterDevice();
            if (stored != null) {
                device.setId(stored.getId());
                device.setDeviceId(stored.getDeviceId());
            }
            if (printer.isIsdefaultPrinter()) {
                clearSavedDefault(dao, ownId);
                PreferenceUtil.commitBoolean(context, KEY_CLOUD_DEFAULT, false);
            }
            if (stored != null) {
                dao.update(device);
            } else {
                long rowId = dao.insert(device);
                printer.setId((int) rowId);
            }
            return 0;
        } catch (Exception e) {
            e.printStackTrace();
            return 2;
        }
    }

    /**
     * @return 0 removed, 1 no saved printer has this id, 2 the database failed
     */
    public int deletePrinterDevice(PrinterDeviceBean printer) {
        try {
            PrinterDeviceDao dao = getDao(true);
            PrinterDevice stored = dao.load((long) printer.getId());
            if (stored == null) {
                return 1;
            }
            dao.delete(stored);
            return 0;
        } catch (Exception e) {
            e.printStackTrace();
            return 2;
        }
    }

    private boolean isCloudDefault() {
        return PreferenceUtil.getBoolean(context, KEY_CLOUD_DEFAULT, false);
    }

    private void clearSavedDefault(PrinterDeviceDao dao, long exceptId) {
        List<PrinterDevice> defaults = dao.queryBuilder()
                .where(PrinterDeviceDao.Properties.IsdefaultPrinter.eq(true)).list();
        for (PrinterDevice device : defaults) {
            if (device.getId() != exceptId) {
                device.setIsdefaultPrinter(false);
                dao.update(device);
            }
        }
    }
}
