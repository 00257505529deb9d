package com.honeywell.wholesale.print;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.ComponentName;
import android.content.Intent;

import com.honeywell.wholesale.db.DBManager;
import com.honeywell.wholesale.db.PrinterDeviceOper;
import com.honeywell.wholesale.printer.CommonPrinterUtil;
import com.honeywell.wholesale.printer.PrinterHelper;

import net.posprinter.service.PosprinterService;

import de.greenrobot.event.EventBus;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Collections;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Each test starts as a new process of the app would: Robolectric gives every test a new Application, but the
 * printer singletons (one printer util per model, the printer table's access object) keep the one they were made
 * with, so they are dropped here. The radio starts on, with nothing paired. Binding the Xinye printer service (as
 * MainActivity does) hands over the service's binder, as the system would.
 */
final class FreshProcess {

    private FreshProcess() {
    }

    static void printers() throws ReflectiveOperationException {
        for (Field field : PrinterHelper.class.getDeclaredFields()) {
            if (Modifier.isStatic(field.getModifiers()) && CommonPrinterUtil.class.isAssignableFrom(field.getType())) {
                field.setAccessible(true);
                Object util = field.get(null);
                if (util != null) {
                    EventBus.getDefault().unregister(util);
                    field.set(null, null);
                }
            }
        }
        drop(PrinterDeviceOper.class);
        drop(DBManager.class);
        Application app = RuntimeEnvironment.getApplication();
        PosprinterService service = Robolectric.setupService(PosprinterService.class);
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, PosprinterService.class),
                service.onBind(new Intent(app, PosprinterService.class)));
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        shadowOf(adapter).setBondedDevices(Collections.emptySet());
    }

    private static void drop(Class<?> singleton) throws ReflectiveOperationException {
        Field instance = singleton.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }
}
