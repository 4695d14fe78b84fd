package com.evtetro.android.eugo.enums;

/**
 * Currency types by their numeric code, each with its symbol.
 */
public enum CurrencyTypeEnum {
    CNY(0, "¥"),
    USD(1, "$"),
    MMK(2, "Ks"),
    ;

    private final int value;
    private final String symbol;

    CurrencyTypeEnum(int value, String symbol) {
        this.value = value;
        this.symbol = symbol;
    }

    /**
     * Turns a currency code into its symbol.
     */
    public static class CurrencyFormattion {

        /**
         * An unknown code gives "", so the amount is shown without a symbol.
         */
        public static String getCurrency(int currencyType) {
            for (CurrencyTypeEnum type : values()) {
                if (type.value == currencyType) {
                    return type.symbol;
                }
            }
            return "";
        }
    }
}
