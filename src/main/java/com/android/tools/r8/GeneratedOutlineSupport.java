package com.android.tools.r8;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.electric.InquirePartnerElectricResponse;

import java.text.DecimalFormat;

/**
 * Shared string-building steps that the payment screens call instead of repeating them: each
 * starts or extends a StringBuilder with the given parts, in order.
 */
public final class GeneratedOutlineSupport {

    private GeneratedOutlineSupport() {
    }

    public static StringBuilder newBuilder(String first) {
        StringBuilder builder = new StringBuilder();
        builder.append(first);
        return builder;
    }

    public static StringBuilder newBuilder(String first, String second) {
        StringBuilder builder = new StringBuilder();
        builder.append(first);
        builder.append(second);
        return builder;
    }

    public static StringBuilder newBuilder(String first, String second, String third) {
        StringBuilder builder = new StringBuilder();
        builder.append(first);
        builder.append(second);
        builder.append(third);
        return builder;
    }

    public static StringBuilder newBuilder(String first, int value, String third) {
        StringBuilder builder = new StringBuilder();
        builder.append(first);
        builder.append(value);
        builder.append(third);
        return builder;
    }

    public static void appendAll(StringBuilder builder, String first, String second, String third, String fourth) {
        builder.append(first);
        builder.append(second);
        builder.append(third);
        builder.append(fourth);
    }

    /** Appends the amount in the given money format, then the suffix. */
    public static void appendAmount(DecimalFormat format, long amount, StringBuilder builder, String suffix) {
        builder.append(format.format(amount));
        builder.append(suffix);
    }

    public static String appendToString(StringBuilder builder, long value, String suffix) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }

    public static String appendToString(StringBuilder builder, int value, String suffix) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }

    /** Appends the customer's name from the inquiry reply, then the separator. */
    public static void appendCustomerName(InquirePartnerElectricResponse response, StringBuilder builder, String separator) {
        builder.append(response.getNameCustomer());
        builder.append(separator);
    }

    /** Appends the payment (customer) code from the inquiry reply, then the separator. */
    public static void appendPaymentCode(InquirePartnerElectricResponse response, StringBuilder builder, String separator) {
        builder.append(response.getPaymentCode());
        builder.append(separator);
    }

    public static String appendToString(StringBuilder builder, String value, String suffix) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }

    public static String concat(String prefix, Object value, String suffix) {
        StringBuilder builder = new StringBuilder();
        builder.append(prefix);
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }
}
