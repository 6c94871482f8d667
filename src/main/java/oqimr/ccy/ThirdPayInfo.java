package oqimr.ccy;

/**
 * One order handed to a payment channel.
 */
public class ThirdPayInfo {
	/**
	 * The tests read this name back as the KEY_PRODUCT of the result.
	 */
	public String produceName;
	/** The amount, as the channel's SDK takes it (for example "6.00"). */
	public String price;
	/** Passed through the channel unchanged to the notify URL. */
	public String cpParam;
	public String orderId;
}
