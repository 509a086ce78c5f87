/*
 * Callback that delivers a chosen country's name, code, dialing code and flag drawable.
 */
package com.cv.earn.reward.picker;

public interface CountryPickerListener {
	public void onSelectCountry(String name, String code, String dialCode, int flagDrawableResID);
}
