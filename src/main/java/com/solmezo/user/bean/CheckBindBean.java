/*
 * Carries one int result, read and written through its getter and setter.
 */
package com.solmezo.user.bean;

public class CheckBindBean {
	private int res_data;

	public int getRes_data() {
		return res_data;
	}

	public void setRes_data(int res_data) {
		this.res_data = res_data;
	}

}
