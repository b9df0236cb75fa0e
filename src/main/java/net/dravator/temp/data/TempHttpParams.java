/*
 * Holds process-wide request settings in one mutable array that tests overwrite.
 */
package net.dravator.temp.data;

public class TempHttpParams {
	/** {服务器地址(以"/"结尾), appId}, 由 UIApplication 从配置读取 */
	public static String[] appConfing = new String[2];
}
