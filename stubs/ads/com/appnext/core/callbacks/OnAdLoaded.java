// Stand-in for Appnext's ad-loaded callback: Appnext's SDK is served by no registry here.
package com.appnext.core.callbacks;

public interface OnAdLoaded {
	void adLoaded(String placementId);
}
