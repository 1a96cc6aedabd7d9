/*
 * A single duaa's title, number, page id and text, set once in the constructor and read only
 * through getters. Because it is Serializable, it can be written with Java serialization, for
 * example as an Intent extra.
 */
package com.selvario.islamkit.main.model;

import java.io.Serializable;

public class DuaaItem implements Serializable{
	private String title;
	private  int number;
	private int pageId;
	private String content;
	
	public DuaaItem(String title, int number, int pageId, String content)
	{
		this.title = title;
		this.number = number;
		this.pageId = pageId;
		this.content = content;
	}

	public String getTitle() {
		return title;
	}

	public int getNumber() {
		return number;
	}

	public int getPageId() {
		return pageId;
	}

	public String getContent() {
		return content;
	}
	
	
}
