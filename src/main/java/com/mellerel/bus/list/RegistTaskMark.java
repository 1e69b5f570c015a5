/*
 * Parameterless mark that TaskMarkFactory creates once through getRegistMark.
 */
package com.mellerel.bus.list;

import com.base.lib.task.mark.TaskMark;

public class RegistTaskMark extends TaskMark {

	
	public RegistTaskMark() {	
	}

    @Override
    public String toString() {
        return "RegistTaskMark: " + super.toString();
    }

}
