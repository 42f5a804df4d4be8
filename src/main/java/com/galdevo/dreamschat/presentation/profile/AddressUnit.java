/*
 * Holds one location option with a name and code; the picker library shows its name as the option
 * text, and the constructor sets only name and code.
 */
package com.galdevo.dreamschat.presentation.profile;

import com.contrarywind.interfaces.IPickerViewData;

public class AddressUnit implements IPickerViewData{

	public String name;
	public String code;
	public String fullPath;
	public String parentCode;
	public int level;
	public int cityId;

	public AddressUnit(String name, String code) {
		super();
		this.name = name;
		this.code = code;
	}

	@Override
	public String getPickerViewText() {
		return this.name;
	}


}
