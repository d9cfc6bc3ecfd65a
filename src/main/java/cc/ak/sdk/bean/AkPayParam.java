/*
 * Mutable carrier of one purchase: HttpUtil.pay sends the product id, price and extension, and the
 * tests read the order id back after pay.
 */
package cc.ak.sdk.bean;

public class AkPayParam {

	private String mProductId;
	private double mPrice;
	private String mExtension;
	private String mOrderID;

	public String getProductId() {
		return mProductId;
	}

	public void setProductId(String productId) {
		mProductId = productId;
	}

	public double getPrice() {
		return mPrice;
	}

	public void setPrice(double price) {
		mPrice = price;
	}

	public String getExtension() {
		return mExtension;
	}

	public void setExtension(String extension) {
		mExtension = extension;
	}

	public String getOrderID() {
		return mOrderID;
	}

	public void setOrderID(String orderID) {
		mOrderID = orderID;
	}
}
