// Stand-in for Appnext's ad-error callback: Appnext's SDK is served by no registry here.
package com.appnext.core.callbacks;

public interface OnAdError {
	void adError(String error);
}
