/*
 * Static helpers for the UI layer: barcode and blank-text checks, label builders for prices and
 * units, number formatting, month-length lookup, device and process detection, part-colored text
 * setup, click throttling and list deep copy. Most methods are independent and keep no state. The
 * exception is the isFastClick pair, which share one static timestamp across every caller in the
 * process. checkGoodsBarcode and generateSalePriceUnit both rely on isEmpty, so text made only of
 * spaces counts as blank.
 */
package com.honeywell.wholesale.ui.util;

import android.content.Context;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

import com.honeywell.lib.utils.DecimalFormatUtil;
import com.honeywell.lib.utils.LogUtil;
import com.honeywell.wholesale.R;
import com.honeywell.wholesale.entity.entity_profile.Unit;
import com.honeywell.wholesale.ui.widgets.PartColorTextView;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CommonUtil {

    public static boolean IS_MAIN = true;

    public static boolean checkGoodsBarcode(String barcode) {

        // Blank input, meaning null, empty or spaces only, is rejected before the regex is
        // compiled. The pattern accepts 1 to 30 ASCII letters, digits, dots, slashes or hyphens.
        // For example, "AB-12/3.4" passes, while "AB 12" fails on the space.
        if (!isEmpty(barcode)) {
            String str = "^[0-9a-zA-Z./-]{1,30}$";
            Pattern p = Pattern.compile(str);
            Matcher m = p.matcher(barcode);
            return m.matches();
        } else {
            return false;
        }
    }

    public static boolean isEmpty(String str) {
        // The null check short-circuits, so replace is never called on null. Only the space
        // character is stripped, so a string of tabs or newlines counts as non-empty.
        return TextUtils.isEmpty(str) || (TextUtils.isEmpty(str.replace(" ", "")));
    }

    public static String generateSalePriceUnit(Context context, String saleUnitName) {
        StringBuilder builder = new StringBuilder();
        // A blank unit name gives the currency-only label in parentheses. Otherwise the per-unit
        // currency string is followed by the name, so unit "box" yields "(" + ws_rmb_per text +
        // "box)".
        if (CommonUtil.isEmpty(saleUnitName)) {
            builder.append("(");
            builder.append(context.getString(R.string.ws_rmb));
            builder.append(")");
        } else {
            builder.append("(");
            builder.append(context.getString(R.string.ws_rmb_per));
            builder.append(saleUnitName);
            builder.append(")");
        }
        return builder.toString();
    }

    public static String generateAssistantUnit(Unit unit, String masterUnitName) {
        // A null unit yields an empty string rather than throwing.
        if (unit == null) {
            return "";
        }

        StringBuilder sb = new StringBuilder();
        sb.append(unit.getUnitName());
        // Only units with a fixed conversion get the ratio suffix. With master quantity 1, master
        // name "box", assistant quantity 12 and unit "pcs", the result reads "pcs (1box = 12pcs)"
        // when the formatter renders the quantities as 1 and 12.
        if (unit.isHasFixedConversion()) {
            sb.append(" (")
                    .append(DecimalFormatUtil.formatFloatNumber(unit.getConversionMasterQuantity()))
                    .append(masterUnitName)
                    .append(" = ")
                    .append(DecimalFormatUtil.formatFloatNumber(unit.getConversionAssistantQuantity()))
                    .append(unit.getUnitName())
                    .append(")");
        }

        return sb.toString();
    }

    /**
     * Unlike generateSalePriceUnit, there is no blank fallback here, and a null masterUnitName is
     * appended by StringBuilder as the text null.
     */
    public static String generateSalePriceItemLabel(Context context, String masterUnitName){
        StringBuilder builder = new StringBuilder();
        builder.append(context.getString(R.string.ws_item_goods_sale_price));
        builder.append("(");
        builder.append(context.getString(R.string.ws_rmb_per));
        builder.append(masterUnitName);
        builder.append(")");

        return builder.toString();
    }

    public static String fmtMicrometer(double value) {
        // Groups thousands and always shows two decimals, using DecimalFormat's default half-even
        // rounding. For example, 1234567.891 gives "1,234,567.89" and 0.5 gives "0.50". The
        // separator characters follow the default locale.
        DecimalFormat df = new DecimalFormat("###,##0.00");
        return df.format(value);
    }

    public static String fmtInter(int value) {
        // Thousands grouping without decimals: 1234567 gives "1,234,567" and -1234 gives "-1,234".
        DecimalFormat df = new DecimalFormat("###,##0");
        return df.format(value);
    }

    public static String getLastDayofMonth(final String dateTime) {

        // Expects a hyphen-separated string with the year first and a zero-padded two-digit month
        // second. Input without a hyphen throws ArrayIndexOutOfBoundsException when split[1] is
        // read.
        final String[] split = dateTime.split("-");//根据-分割

        if (split[1].equals("01") || split[1].equals("03") || split[1].equals("05") || split[1].equals("07")
            || split[1].equals("08") || split[1].equals("10") || split[1].equals("12")) {

            return "31";

        } else if (split[1].equals("04") || split[1].equals("06") || split[1].equals("09") || split[1].equals("11")) {

            return "30";

        } else {//2月单独考虑

            //首先获取年份
            final int year = Integer.parseInt(split[0]);

            //判断是不是闰年，如果是闰年，二月有29天
            if ((year % 4 == 0 && year % 100 != 0) || (year % 400 == 0)) {
                // Gregorian leap rule. A year of 2024 is divisible by 4 but not by 100, so it
                // gives 29. 1900 is divisible by 100 but not by 400, so it gives 28. 2000 passes
                // the 400 test and gives 29. A non-numeric year throws NumberFormatException.
                return "29";
            }

            //不是闰年，就是28天
            return "28";
        }

    }

  public static boolean isHoneywellDevice(Context context){
      String model = android.os.Build.MODEL;

      String device = android.os.Build.DEVICE;

      String brand = android.os.Build.BRAND;

      String manufacturer = android.os.Build.MANUFACTURER;

      // Logs all four build fields at error level on every call, so the values tested below can be
      // read from the log.
      LogUtil.e("devtag1234","MODEL = " + model + " , DEVICE = " + device + " , BRAND = " + brand + " , MANUFACTURER = " + manufacturer);

      // All three conditions must hold. The device name must contain the model token in all upper
      // or all lower case, and brand and manufacturer must both equal the fixed vendor name,
      // ignoring case.
      if((device.contains("EDA50") || device.contains("eda50")) &&
              brand.equalsIgnoreCase("Honeywell") &&
              manufacturer.equalsIgnoreCase("Honeywell")){
          return true;
      } else {
          return false;
      }
  }

    /**
     * is in main process, ui process
     *
     * @param context
     * @return
     */
    public static boolean inMainProcess(Context context) {
        String packageName = context.getApplicationInfo().processName;
        String processName = getProcessName();
        // The result is true only when the name read for this pid equals the process name declared
        // in the application info. If reading fails, processName is null and the comparison is
        // false.
        return TextUtils.equals(packageName, processName);
    }

    private static String getProcessName() {
        BufferedReader reader = null;
        try {
            File file = new File("/proc/" + android.os.Process.myPid() + "/" + "cmdline");
            // The kernel stores the command line NUL-separated. readLine returns it as one line,
            // and trim strips the trailing NUL characters because trim removes every char up to
            // the space.
            reader = new BufferedReader(new FileReader(file));
            return reader.readLine().trim();
        } catch (IOException e) {
        } finally {
            try {
                if (reader != null) {
                    reader.close();
                }
            } catch (IOException exception) {
                exception.printStackTrace();
            }
        }
        // Reached only when opening or reading threw an IOException; the exception is swallowed,
        // so callers just see null.
        return null;
    }

  public static void updatePartColorTextView(PartColorTextView partColorTextView, String partString, String partText, int defaultColor, int partColor) {
    // The map holds one entry, the substring to highlight mapped to its resolved color. Both color
    // arguments are resource ids, resolved against the view's own context.
    HashMap<String, Integer> partMap = new HashMap<>();
    partMap.put(partText, ContextCompat.getColor(
        partColorTextView.getContext(),
        partColor
    ));
    partColorTextView.setPartText(
        partString,
        partMap,
        ContextCompat.getColor(
            partColorTextView.getContext(),
            defaultColor
        )
    );
  }

  private static final int MIN_DELAY_TIME= 1000;  // 两次点击间隔不能少于1000ms
  /**
   * One timestamp for the whole process, shared by every caller of isFastClick regardless of which
   * view was clicked. It is read and written without synchronization.
   */
  private static long lastClickTime;
  public static boolean isFastClick() {
    return isFastClick(MIN_DELAY_TIME);
  }

  public static boolean isFastClick(long minDelayTime) {
    boolean flag = false;
    long curClickTime = System.currentTimeMillis();
    if ((curClickTime - lastClickTime) < minDelayTime) {
      flag = true;
    }
    // The timestamp updates even when a click is rejected, so the window restarts on every call.
    // With a 1000 ms limit, calls at 0, 600 and 1300 ms give false, true, true, because 1300 is
    // only 700 ms after 600. The very first call compares against 0 and so returns false.
    lastClickTime = curClickTime;
    return flag;
  }

  /**
   * @param list
   * @return
   * 他不会影响原列表, 不会因为传过来的list的修改而修改
   * @throws IOException
   * @throws ClassNotFoundException
   */
  public static <T> List<T> deepCopy(List<T> list) throws IOException, ClassNotFoundException {
    /**将对象写到流里*/
    ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
    // The round trip through Java serialization rebuilds the list and every element. The list and
    // all its elements must therefore be Serializable, or writeObject throws
    // NotSerializableException. The byte streams are in memory and hold no outside resource.
    ObjectOutputStream oos = new ObjectOutputStream(byteArrayOutputStream);
    oos.writeObject(list);
    /**从流里读出来*/
    ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(byteArrayOutputStream.toByteArray());
    ObjectInputStream ois = new ObjectInputStream(byteArrayInputStream);

    // The cast is unchecked; deserialization restores the list class that was written.
    return (List<T>) ois.readObject();
  }

}
