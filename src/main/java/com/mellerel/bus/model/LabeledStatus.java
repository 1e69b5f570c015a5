/*
 * Pairs a label, a kind, a status and a text for list display; getText returns the text.
 */
package com.mellerel.bus.model;

import com.base.lib.model.ListItem;

public class LabeledStatus implements ListItem {
	private String label;
	private int    kind;
	private int    status;
	private String text;

	@Override
	public long getId() {
		// Every instance reports id 0, so ids cannot tell two of these apart.
		return 0;
	}

	@Override
	public String getText() {
		return text;
	}

	public int getKind() {
		return kind;
	}

	public String getLabel() {
		return label;
	}

	public int getStatus() {
		return status;
	}

	public void setKind(int kind) {
		this.kind = kind;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public void setText(String text) {
		this.text = text;
	}
}
