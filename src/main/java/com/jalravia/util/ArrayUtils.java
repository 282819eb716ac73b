package com.jalravia.util;

/**
 * 数组工具: add/addAll come from commons-lang3, null on either side included.
 */
public class ArrayUtils extends org.apache.commons.lang3.ArrayUtils {
}
