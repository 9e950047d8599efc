/*
 * Click handler bound to one project task and its button: a click asks the owning
 * ProjectTaskAdapter to execute the request for that task's id, passing the button along.
 */
package com.sylarix.sydx.adapter;

import android.view.View;
import android.widget.Button;

import com.sylarix.sydx.bean.ProjectTaskBean;

class TaskClickListener implements View.OnClickListener {

	final ProjectTaskAdapter adapter;
	private final Button button;
	private final ProjectTaskBean task;

	TaskClickListener(ProjectTaskAdapter adapter, ProjectTaskBean task, Button button) {
		this.adapter = adapter;
		this.task = task;
		this.button = button;
	}

	@Override
	public void onClick(View view) {
		adapter.executeRequest(task.task_id, button);
	}

}
