// Stand-in for the payment SDK's account of the payer.
package com.iapppay.interfaces.authentactor;

public class AccountBean {
}
