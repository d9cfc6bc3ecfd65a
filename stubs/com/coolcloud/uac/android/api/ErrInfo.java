// Stand-in for the Coolpad account SDK's error of a sign-in.
package com.coolcloud.uac.android.api;

public class ErrInfo {
}
