/*
 * Holds an integer id and two section strings, filled in only through setters since no constructor
 * takes arguments.
 */
package com.evvalio.model;

public class SrsResult {

	/**
	 * Until setters run, the id reads 0 and both strings read null.
	 */
	private int srsID;
	private String titleSection;
	private String subTitleSection;

	public int getSrsID() {
		return srsID;
	}

	public String getSubTitleSection() {
		return subTitleSection;
	}

	public String getTitleSection() {
		return titleSection;
	}

	public void setSrsID(int srsID) {
		this.srsID = srsID;
	}

	public void setSubTitleSection(String subTitleSection) {
		this.subTitleSection = subTitleSection;
	}

	public void setTitleSection(String titleSection) {
		this.titleSection = titleSection;
	}
}
