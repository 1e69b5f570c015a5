/*
 * Keeps a string and an int, which TaskMarkFactory fills with a phone number and a scene. A new
 * mark is built per request, and toString omits both values.
 */
package com.mellerel.bus.list;

import com.base.lib.task.mark.TaskMark;

public class SecurityCodeTaskMark extends TaskMark {

	private String code;
	private int type;
	public SecurityCodeTaskMark(String code, int type) {
		this.code = code;
		this.type = type;
	}


    @Override
    public String toString() {
        return "SecurityCodeTaskMark: " + super.toString();
    }

}
