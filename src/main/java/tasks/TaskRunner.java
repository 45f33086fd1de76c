/*
 * Contract for running a Task and returning the value its execute produces.
 */
package tasks;

public interface TaskRunner {

	interface Task<T> {
		T execute();
	}

	<T> T runTask(Task<T> task);
}
