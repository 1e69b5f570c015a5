/*
 * Parameterless mark held as a single lazily created instance by TaskMarkFactory.
 */
package com.mellerel.bus.list;

import com.base.lib.task.mark.TaskMark;

public class LoginTaskMark extends TaskMark {

	
	public LoginTaskMark() {	
	}


    @Override
    public String toString() {
        return "LoginTaskMark: " + super.toString();
    }

}
