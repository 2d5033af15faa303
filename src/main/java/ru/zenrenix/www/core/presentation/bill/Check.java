/*
 * Collects the content of a printed receipt in one of two forms: a raw bill string appended
 * through addData, or a list of PrintLine entries built through addText, addValue, breakLine and
 * addSeparatorLine. isOldCheck records which form was used last; addData turns it on and addText
 * or breakLine turn it off. Font size and alignment are sticky: setFontSize and setAlign change
 * the state that every later text or blank line takes. The raw string is converted with the
 * configured charset, or decoded as three-character hex groups when it starts with '#'.
 */
package ru.zenrenix.www.core.presentation.bill;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.IllegalFormatCodePointException;
import java.util.List;
import java.util.Locale;

import ru.zenrenix.www.core.domain.LogUtils;
import ru.zenrenix.www.core.presentation.printer.PrintAlign;
import ru.zenrenix.www.core.presentation.printer.PrintFontSize;
import ru.zenrenix.www.core.presentation.printer.PrintLine;
import ru.zenrenix.www.core.presentation.taximeter.TaximeterDriverInfo;

public class Check implements Serializable {
    public enum FontSize {Small, Medium, Large}

    public enum Align {Center, Right, Left}

    private boolean isOldCheck = false;
    private boolean isFiscal = true;
    public List<PrintLine> lines = new ArrayList<>();
    public PrintFontSize lastFontSize = PrintFontSize.MEDIUM;
    public PrintAlign lastAlign = PrintAlign.LEFT;
    public String qrText = "";
    public String phone = "";
    public String email = "";
    private String bill = "";
    public double totalSum = 0;
    private String vat = "A";
    /**
     * Stays at this default until setCharsetName is called, which also clears useDefaultCharset.
     */
    private String charsetName = "windows-1251";
    private boolean useDefaultCharset = true;
    public double cashSum;
    public double bankCardSum;

    private TaximeterDriverInfo driverInfo;

    public Check() {
        this.driverInfo = new TaximeterDriverInfo();
    }

    public Check(TaximeterDriverInfo driverInfo) {
        this.driverInfo = driverInfo;
    }

    public boolean isOldCheck() {
        return isOldCheck;
    }

    public boolean isFiscal() {
        return isFiscal;
    }

    public void setFiscal(boolean fiscal) {
        this.isFiscal = fiscal;
    }

    public TaximeterDriverInfo getDriverInfo() {
        return driverInfo;
    }

    public String getBill() {
        return bill;
    }

    /**
     * Appends rather than replaces, so repeated calls build up one bill string.
     */
    public void addData(String b) {
        isOldCheck = true;
        bill += b;
    }

    public String getCharsetName() {
        return charsetName;
    }

    public boolean isUseDefaultCharset() {
        return useDefaultCharset;
    }

    public void setCharsetName(String charsetName) {
        this.charsetName = charsetName;
        this.useDefaultCharset = false;
    }

    public String getVAT() {
        return this.vat;
    }

    public void setVAT(String value) {
        vat = value;
    }

    public void setTotalSum(final float value) {
        totalSum = Double.valueOf(value);
    }

    public void setCashSum(double value) {
        cashSum = value;
    }

    public void setBankCardSum(double value) {
        bankCardSum = value;
    }

    public String getTotalSumStr() {
        // The total is always written with two decimals and a dot, so 12.5 becomes "12.50", and
        // the result is then round-tripped through the charset.
        return decodeUtf8ToCharsetName(String.format(Locale.ENGLISH, "%.2f", totalSum));
    }

    public byte[] getDataForPrinter() throws IllegalFormatCodePointException, UnsupportedEncodingException, NullPointerException {
        // An empty or blank bill is reported as NullPointerException rather than returned as empty
        // output.
        if ((bill == null) || "".equals(bill.trim())) {
            throw new NullPointerException();
        }

        // A bill that does not start with '#' is plain text encoded in the charset. One that
        // starts with '#' must consist of whole three-character groups, otherwise
        // IllegalArgumentException is thrown.
        if (this.bill.indexOf("#") != 0) {
            return bill.getBytes(this.charsetName);
        } else {
            if (bill.length() % 3 != 0) {
                throw new IllegalArgumentException();
            } else {
                return decodeCheckToData(bill);
            }
        }
    }

    public String getStringForPrinter() throws IllegalFormatCodePointException, UnsupportedEncodingException, NullPointerException {
        if ((bill == null) || "".equals(bill.trim())) {
            throw new NullPointerException();
        }

        if (this.bill.indexOf("#") != 0) {
            return new String(bill.getBytes(this.charsetName), this.charsetName);
        } else {
            if (bill.length() % 3 != 0) {
                throw new IllegalArgumentException();
            } else {
                return decodeCheckToStr(bill);
            }
        }
    }

    public void setQrText(String qrT) {
        this.qrText = qrT;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    /**
     * "0" selects small, "1" selects medium, and any other string selects large.
     */
    public void setFontSize(String f) {
        if (f.equals("0")) {
            lastFontSize = PrintFontSize.SMALL;
        } else {
            if (f.equals("1")) {
                lastFontSize = PrintFontSize.MEDIUM;
            } else {
                lastFontSize = PrintFontSize.LARGE;
            }
        }
    }

    /**
     * "-1" selects left, "0" selects center, and any other string selects right.
     */
    public void setAlign(String a) {
        if (a.equals("-1")) {
            lastAlign = PrintAlign.LEFT;
        } else {
            if (a.equals("0")) {
                lastAlign = PrintAlign.CENTER;
            } else {
                lastAlign = PrintAlign.RIGHT;
            }
        }
    }

    public void breakLine() {
        isOldCheck = false;
        PrintLine pl = new PrintLine("", "", lastAlign, lastFontSize, false, "");
        lines.add(pl);
    }

    public void addText(String t) {
        isOldCheck = false;
        if (!t.isEmpty()) {
            PrintLine pl = new PrintLine(t, "", lastAlign, lastFontSize, false, "");
            lines.add(pl);
        }
    }

    public void addValue(String v) {
        if (!v.isEmpty()) {
            // Replaces the last line with a copy that carries v as its value and keeps its text,
            // alignment, font size and separator flag. If there are no lines or v is empty,
            // nothing changes.
            if (!lines.isEmpty()) {
                PrintLine oldPl = lines.get(lines.size() - 1);
                PrintLine pl = oldPl.copy(oldPl.getText(), v, oldPl.getAlign(), oldPl.getFontSize(), oldPl.isSeparator(), "");
                lines.set(lines.size() - 1, pl);
                LogUtils.INSTANCE.debug("addValue " + v + ", " + lines.size());
            }
        }
    }

    public void addSeparatorLine(String sep) {
        if (!sep.isEmpty()) {
            // Only the first character is kept, and separators always use left alignment and
            // medium font regardless of the current settings.
            PrintLine pl = new PrintLine(sep.substring(0, 1), "", PrintAlign.LEFT, PrintFontSize.MEDIUM, true, "");
            lines.add(pl);
        }
    }

    private byte[] decodeCheckToData(String text) throws UnsupportedEncodingException {
        try {
            byte[] bytes = new byte[text.length() / 3];

            Integer code;
            int k = 0;
            for (int i = 0; i < text.length(); i += 3) {
                // A group such as "#0A" becomes "0x0A" and decodes to 10; with one '#' and two hex
                // digits, a group stays within 0 to 255.
                code = Integer.decode(text.substring(i, i + 3).replaceAll("#", "0x"));
                if (code <= 255) {
                    bytes[k] = code.byteValue();
                    k++;
                } else {
                    LogUtils.INSTANCE.debug("ALARM Code " + code + " i = " + i);
                }
            }

            return bytes;
        } catch (Exception ex) {
            throw new UnsupportedEncodingException();
        }
    }

    private String decodeCheckToStr(String text) {
        try {
            byte[] bytes = decodeCheckToData(text);
            return new String(bytes, charsetName);
        } catch (Exception ex) {
            LogUtils.INSTANCE.error(ex);
            // Decoding errors are logged and produce an empty string rather than an exception.
            return "";
        }
    }

    private String decodeUtf8ToCharsetName(String text) {
        try {
            return new String(text.getBytes(charsetName), charsetName);
        } catch (Exception ex) {
            LogUtils.INSTANCE.error(ex);
            // On failure the text is returned unconverted.
            return text;
        }
    }

    public class CheckLine implements Serializable {
        public String text = "";
        public String value = "";
        public Align align = Align.Left;
        public FontSize fontSize = FontSize.Medium;
        public boolean separator = false;

        public String getSeparatorLine(int width) {
            char[] result = new char[width];
            // Repeats the first character of text width times; text must be non-empty, and a width
            // of 0 gives an empty string.
            Arrays.fill(result, text.charAt(0));
            return new String(result);
        }
    }
}
