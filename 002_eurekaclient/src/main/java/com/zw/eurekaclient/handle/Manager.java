/*
 * Each subclass instance adds itself to the shared ManagerList when it is constructed.
 */
package com.zw.eurekaclient.handle;

public abstract class Manager {

	protected Manager() {
		ManagerList.getInstance().add(this);
	}

	public abstract void cacheUselessClear();
}
